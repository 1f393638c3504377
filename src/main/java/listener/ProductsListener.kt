package listener

import shop.Product

/** Told the products with their store details once billing has fetched them. */
interface ProductsListener {
    fun onProductsUpdated(products: List<Product>) {}
}
