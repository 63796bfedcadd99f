/*
 * Shares a link either to Facebook, through the SDK's ShareDialog, or to Twitter, by opening a
 * tweet-intent URL. onCreate must run before showFacebookShare, because onCreate builds the dialog
 * and registers the fragment as its share callback. The host must then forward its
 * onActivityResult here so that share outcomes reach that callback.
 */
package com.zenratec.antisocial_personal.model.data

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.internal.CallbackManagerImpl
import com.facebook.share.Sharer
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.zenratec.antisocial_personal.R

class SocialDelegate(
        private val context: Context
) {

    /**
     * Has two %s slots that showTwitterShare fills in order: the text first, then the link.
     */
    private val twitterDeepLinkUrl = "https://twitter.com/intent/tweet?text=%s&url=%s"
    private val facebookCallbackManager = CallbackManagerImpl()
    /**
     * Set only in onCreate. Calling showFacebookShare before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var facebookShareDialog: ShareDialog
    /**
     * Held from onCreate until onDestroy clears it, so the delegate stops referencing the fragment
     * after it is gone.
     */
    private var fragment: Fragment? = null

    /**
     * Returns true when the callback manager handled this result. If the host does not call this
     * from its own onActivityResult, share results never reach the fragment's callback.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Looks up the instance callback first, then the static one
        return facebookCallbackManager.onActivityResult(requestCode, resultCode, data)
    }

    fun onCreate(fragment: Fragment) {
        this.fragment = fragment

        // The SDK must be started before the ShareDialog is made; this is a no-op where its
        // FacebookInitProvider already started it.
        FacebookSdk.sdkInitialize(context)
        facebookShareDialog = ShareDialog(fragment)

        if (facebookCallbackManager is CallbackManagerImpl) {
            // The fragment passed to onCreate must implement FacebookCallback<Sharer.Result>, or
            // the cast below fails with ClassCastException.
            facebookShareDialog.registerCallback(
                    facebookCallbackManager,
                    fragment as FacebookCallback<Sharer.Result>
            )
        } else {
            throw FacebookException("Unexpected CallbackManager, " +
                    "please use the provided Factory.")
        }
    }

    fun onDestroy() {
        fragment = null
    }

    fun showFacebookShare(imageUrl: String) {
        // The image URL is shared as a plain link. When canShow is false, the call below is
        // skipped and the caller gets no feedback.
        val content = ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(imageUrl))
                .build()

        // Web dialog or a native dialog supported by the installed Facebook app
        if (ShareDialog.canShow(content.javaClass)) {
            facebookShareDialog.show(content)
        }
    }

    fun showTwitterShare(imageUrl: String) {
        val tweetUrl = String.format(twitterDeepLinkUrl, context.getString(R.string.stats_in), imageUrl)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(tweetUrl))
        // NEW_TASK lets startActivity work when the context is not an Activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }
}
