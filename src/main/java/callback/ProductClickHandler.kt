package callback

import shop.Product

/** A tap on a product row of ProductAdapter: the product and its position in the list. */
fun interface ProductClickHandler {
    fun invoke(product: Product, index: Int)
}
