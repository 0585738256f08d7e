/*
 * Applies an ownership verdict for one product. It always removes the product from
 * PurchaseManager.checkedSkus first. Then true stores the user's code, false removes the stored
 * code, and null changes nothing more.
 */
package app.billing.purchase;

import net.cytevel.calendarhelper.common.model_proguard.UC;

public final class OwnershipUpdater implements PurchaseManager.PurchaseCallback {
    public final String productId;
    public final UC user;

    public void applyOwnership(Boolean ownership) {
        PurchaseManager.checkedSkus.remove(this.productId);
        if (ownership == null) {
            return;
        }
        if (ownership) {
            PurchaseManager.INSTANCE.updateCode(this.productId, this.user.getCode());
        } else {
            PurchaseManager.INSTANCE.removeCode(this.productId);
        }
    }

    public OwnershipUpdater(String productId, UC user) {
        this.productId = productId;
        this.user = user;
    }
}
