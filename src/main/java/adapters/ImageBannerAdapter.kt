package adapters

import com.bumptech.glide.Glide
import com.dradevik.pe.addons.mods.data.model.Image
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

/** The detail screen's image banner: one page per add-on image, loaded from its URL. */
class ImageBannerAdapter : BannerImageAdapter<Image>(emptyList()) {
    override fun onBindView(holder: BannerImageHolder, data: Image, position: Int, size: Int) {
        Glide.with(holder.itemView).load(data.url).into(holder.imageView)
    }
}
