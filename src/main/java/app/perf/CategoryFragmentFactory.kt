package app.perf

import androidx.core.os.bundleOf
import com.dradevik.pe.addons.mods.data.model.CategoryType
import com.dradevik.pe.addons.mods.ui.main.home.category.CategoryFragment

/** Makes a category page of the home pager; the page reads its category from CATEGORY_KEY. */
object CategoryFragmentFactory {
    @JvmStatic
    fun newInstance(categoryType: CategoryType): CategoryFragment =
        CategoryFragment().apply { arguments = bundleOf(CategoryFragment.CATEGORY_KEY to categoryType) }
}
