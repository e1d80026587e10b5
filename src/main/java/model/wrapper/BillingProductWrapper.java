/*
 * Wraps a BillingProduct so that equality and hashing depend only on the wrapped product, which
 * lets wrappers act as set elements or map keys by product value.
 */
package model.wrapper;

import brameno.library.model.BillingProduct;

import app.security.Decryptor;

public class BillingProductWrapper {

    public BillingProduct product;

    public BillingProductWrapper(BillingProduct product) {
        this.product = product;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof BillingProductWrapper)) return false;
        final BillingProductWrapper other = (BillingProductWrapper) o;
        final Object this$product = this.product;
        final Object other$product = other.product;
        if (this$product == null ? other$product != null : !this$product.equals(other$product))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $product = this.product;
        // A null product hashes as 43; otherwise the result is 59 plus the product hash, so a
        // product hash of 10 gives 1*59+10 = 69.
        result = result * PRIME + ($product == null ? 43 : $product.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // The text is the product's own string form between two decrypted fragments.
        return Decryptor.decrypt("") + this.product + Decryptor.decrypt("");
    }
}
