/*
 * Unlocks pro in two ways: a billing purchase is exchanged for a code from the code server, or a
 * code the user types is checked by that server. startPurchase connects the billing client with an
 * InventoryQuery. An owned purchase of the sku, or one that launchBillingFlow later delivers to
 * purchasesUpdated, leads to askEmail, which posts the sku, token and email and stores the
 * returned code with updateCode. verifyPurchase adds the sku to checkedSkus, then posts the sku
 * and code and passes the answer to OwnershipResponseHandler. OkHttp calls back on its own
 * threads, so dialogs are posted to the main looper.
 */
package app.billing.purchase

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import app.billing.dialog.CodeEntryDialog
import app.billing.dialog.EmailEntryDialog
import app.billing.dialog.ShowCodeDialog
import app.ui.dialog.OkDialog
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import net.cytevel.calendarhelper.R
import net.cytevel.calendarhelper.common.model_proguard.UC
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException
import java.util.Collections

/**
 * Pro unlock: a purchase through the billing client, or a code that the code server confirms.
 * The code of each sku is kept in UC.
 */
object PurchaseManager {
    /**
     * The sku that isProUser reads; the tests use the same "upgrade_pro" string.
     */
    private const val PRO_SKU = "upgrade_pro"

    /**
     * Skus whose entered code is being checked with the code server.
     */
    @JvmField
    val checkedSkus: MutableSet<String> = Collections.synchronizedSet(HashSet())

    /**
     * A single client serves every post, so all requests share its connection pool and dispatcher.
     */
    private val httpClient = OkHttpClient()
    /**
     * Built lazily by getBillingClient and kept afterwards; later calls return this client
     * whatever context they pass.
     */
    private var billingClient: BillingClient? = null
    /**
     * Set by startPurchase, because purchasesUpdated gets no context of its own; while it is null,
     * a completed purchase is ignored.
     */
    private var purchaseContext: Context? = null

    /**
     * A purchase made in the billing flow goes on like one that was already known.
     */
    private val purchasesUpdated = PurchasesUpdatedListener { responseCode, purchases ->
        val context = purchaseContext
        // Only the first purchase of an update is handled; a null or empty list gives null.
        val purchase = purchases?.firstOrNull()
        // Any response code other than OK, such as a cancelled flow, does nothing.
        if (responseCode == BillingClient.BillingResponse.OK && purchase != null && context != null) {
            askEmail(context, purchase)
        }
    }

    interface PurchaseCallback

    interface PurchasesCallback

    /**
     * Receives InventoryQuery's result: the owned purchases, or onUnknownError when the query
     * cannot run.
     */
    interface PurchaseCheckListener : PurchasesCallback {
        fun onPurchases(list: List<Purchase>)
        fun onUnknownError()
    }

    interface CodeListener : CodeEntryDialog.CodeEntryListener {
        fun onCodeEntered(code: String)
    }

    interface EmailConfirmListener : EmailEntryDialog.EmailListener {
        fun onEmailEntered(email: String)
    }

    /**
     * CodeCheckRulesTest expects getLast to return -1 when nothing is stored and a negative value
     * once the stored value has been altered, so both cases count as not pro.
     */
    fun isProUser(): Boolean = UC.Companion(null).getLast(PRO_SKU) >= 0

    fun isCheckDue(sku: String): Boolean = UC.Companion(null).get(sku) != null

    fun updateCode(sku: String, code: String) = UC.Companion(null).update(sku, code)

    fun removeCode(sku: String) = UC.Companion(null).del(sku)

    /**
     * One client per application.
     */
    fun getBillingClient(context: Context): BillingClient {
        // Building the client on the application context keeps it from holding the activity that
        // first asked for it.
        val app = context.applicationContext
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(app).setListener(purchasesUpdated).build()
        }
        return billingClient!!
    }

    /**
     * A known purchase of the sku goes on to the code; without one the billing flow starts.
     */
    fun startPurchase(context: Context, sku: String) {
        // Must be set before connecting, since a flow launched below reports to purchasesUpdated,
        // which reads this field.
        purchaseContext = context
        getBillingClient(context).startConnection(InventoryQuery(context.applicationContext, object : PurchaseCheckListener {
            override fun onPurchases(list: List<Purchase>) {
                // Only a purchase of exactly this sku counts; purchases of other skus are passed
                // over.
                val purchase = list.firstOrNull { it.sku == sku }
                if (purchase != null) {
                    askEmail(context, purchase)
                } else {
                    val params = BillingFlowParams.newBuilder().setSku(sku).setType(BillingClient.SkuType.INAPP).build()
                    // The context given to startPurchase must be an Activity, or this cast throws;
                    // the flow's result arrives in purchasesUpdated.
                    getBillingClient(context).launchBillingFlow(context as Activity, params)
                }
            }

            override fun onUnknownError() = showMessage(context, R.string.billing_unavailable_msg)
        }))
    }

    /**
     * Asks for a code and has the code server check that it owns the sku.
     */
    fun verifyPurchase(context: Context, sku: String) {
        CodeEntryDialog.Companion(null).show(context, object : CodeListener {
            override fun onCodeEntered(code: String) {
                val user = UC()
                user.setSku(sku)
                user.setCode(code)
                // Marked before the request goes out; CodeCheckRulesTest shows the handler
                // removing the mark when the answer can't be read.
                checkedSkus.add(sku)
                val body = FormBody.Builder().add("sku", sku).add("code", code).build()
                // The typed code goes to the handler as well, and an answer naming a different
                // code leaves the stored code unchanged.
                post(context, body, OwnershipResponseHandler(OwnershipUpdater(sku, user), code))
            }
        })
    }

    /**
     * The email goes with the purchase to the code server, which answers with the purchase's code.
     */
    private fun askEmail(context: Context, purchase: Purchase) {
        EmailEntryDialog.Companion(null).show(context, "", object : EmailConfirmListener {
            override fun onEmailEntered(email: String) {
                // The purchase token identifies the purchase to the code server.
                val body = FormBody.Builder().add("sku", purchase.sku).add("token", purchase.purchaseToken)
                        .add("email", email).build()
                post(context, body, object : Callback {
                    override fun onFailure(call: Call, e: IOException) = showMessage(context, R.string.purchase_code_failed_msg)

                    override fun onResponse(call: Call, response: Response) {
                        // A null or non-JSON body is caught here and becomes null, so it leads to
                        // the failure message and does not throw on the OkHttp thread.
                        val json = try {
                            JSONObject(response.body!!.string())
                        } catch (e: Exception) {
                            null
                        }
                        val code = json?.optString("code").orEmpty()
                        // A code is stored only if the server confirms ownership and sends a
                        // non-empty code; {"isOwn":true,"code":""} shows the failure message.
                        if (json != null && json.optBoolean("isOwn") && code.isNotEmpty()) {
                            updateCode(purchase.sku, code)
                            // The code is stored on the network thread; the dialog must be posted
                            // to the main looper.
                            Handler(Looper.getMainLooper()).post { ShowCodeDialog.show(context, code) }
                        } else {
                            showMessage(context, R.string.purchase_code_failed_msg)
                        }
                    }
                })
            }
        })
    }

    /**
     * Each request is a form POST to the code_server_url resource; enqueue runs it asynchronously.
     */
    private fun post(context: Context, body: FormBody, callback: Callback) {
        val request = Request.Builder().url(context.getString(R.string.code_server_url)).post(body).build()
        httpClient.newCall(request).enqueue(callback)
    }

    /**
     * Posts to the main looper, so network callbacks can call it.
     */
    private fun showMessage(context: Context, message: Int) {
        Handler(Looper.getMainLooper()).post { OkDialog.Companion(null).show(context, message) }
    }
}
