/*
 * Builds and runs a fingerprint prompt dialog, driven by a q_2 view model shared with the host
 * activity. w must run first: it fetches that view model and registers this fragment with its r
 * and s holders, creating them if absent, and resolves two theme colors. K then builds the dialog
 * from the view model's d prompt info and keeps the icon and status views. Cancelling hands p and
 * true to q_2.i.
 */
package fingerprint

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.TypedArray
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.D_2
import androidx.lifecycle.d
import com.telvoto.app.R
import T1.d
import T1.e
import T1.g

import J2.h_2
import L1.b_2
import T1.j_2
import j.c_2
import fingerprint.p_2
import fingerprint.q_2
import fingerprint.u_2
import fingerprint.w_2

class FingerprintFragment : j_2() {

    lateinit var viewModel: q_2

    /**
     * Bound to the main looper; A removes everything still queued on it.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    val cancelTask = b_2(this, 8)
    /**
     * Filled in by w from the theme; both stay 0 when no context or activity is available.
     */
    var primaryColor: Int = 0
    var secondaryColor: Int = 0
    var iconView: ImageView? = null
    var statusView: TextView? = null

    override fun A() {
        F = true
        mainHandler.removeCallbacksAndMessages(null)
    }

    override fun B() {
        F = true
        // q is reset to 0 before g(1) and the touch-sensor hint reach the view model.
        viewModel.q = 0
        viewModel.g(1)
        viewModel.f(n(R.string.fingerprint_dialog_touch_sensor))
    }

    override fun K(): Dialog {
        val builder = P0.c_2(G())
        val promptInfo = viewModel.d

        var errorText: String? = null

        val negativeButtonListener = p_2(this)

        val titleStr = promptInfo?.c as String?
        val params = builder.b as c_2
        params.d = titleStr

        val customView = LayoutInflater.from(params.a)
            .inflate(R.layout.fingerprint_dialog_container, null)

        (customView.findViewById<TextView>(R.id.fingerprint_subtitle))?.apply {
            val subtitleStr = promptInfo?.e as String?
            if (TextUtils.isEmpty(subtitleStr)) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                text = subtitleStr
            }
        }

        (customView.findViewById<TextView>(R.id.fingerprint_description))?.apply {
            val descriptionStr = promptInfo?.d as String?
            if (TextUtils.isEmpty(descriptionStr)) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                text = descriptionStr
            }
        }

        iconView = customView.findViewById(R.id.fingerprint_icon)
        statusView = customView.findViewById(R.id.fingerprint_status)

        // Text for the negative button
        val isDeviceCredentialAllowed = ((if (promptInfo != null) 32783 else 0) and 0x8000) != 0

        errorText = if (isDeviceCredentialAllowed) {
            n(R.string.fingerprint_error_use_password)
        } else {
            if (promptInfo != null) "" else null
        }

        // The chosen text, its listener and the custom layout go into params before e builds the
        // dialog.
        params.f = errorText
        params.g = negativeButtonListener
        params.k = customView

        return builder.e().apply {
            // A tap outside the dialog does not cancel it.
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        val authViewModel = viewModel
        // p is created on the first cancel if absent, so q_2.i is never handed a null holder from
        // here.
        if (authViewModel.p == null) {
            authViewModel.p = D_2()
        }
        q_2.i(authViewModel.p, true)
    }

    override fun w(savedInstanceState: Bundle?) {
        super.w(savedInstanceState)
        val activity = i()
        if (activity != null) {
            val factory = h_2(
                activity.g(),
                activity.d(),
                activity.e()
            )
            val modelClass = q_2::class
            val qualifiedName = modelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName"
            val viewModel = factory.y(modelClass, key) as q_2
            this.viewModel = viewModel

            if (viewModel.r == null) {
                viewModel.r = D_2()
            }

            // d registers this fragment with a u_2 callback; the 0 and 1 arguments tell the r and
            // s callbacks apart.
            viewModel.r.d(this, u_2(this, 0))
            if (viewModel.s == null) {
                viewModel.s = D_2()
            }
            viewModel.s.d(this, u_2(this, 1))
        }
        // Runs even when no activity is attached, in which case getThemedColor leaves both colors
        // at 0.
        primaryColor = getThemedColor(w_2.a())
        secondaryColor = getThemedColor(android.R.attr.textColorSecondary)
    }

    fun getThemedColor(attr: Int): Int {
        val context = k()
        val activity = i()
        var color = 0

        if (context != null && activity != null) {
            val tv = TypedValue()
            // The attribute's resolved value in tv.data is used as a style resource from which the
            // same attribute is read as a color, falling back to 0.
            context.theme.resolveAttribute(attr, tv, true)
            val attrs = intArrayOf(attr)
            val arr: TypedArray = activity.obtainStyledAttributes(tv.data, attrs)
            color = arr.getColor(0, color)
            // Recycled at once because TypedArray instances are pooled.
            arr.recycle()
        } else {
            Log.w("FingerprintFragment", "Unable to get themed color. Context or activity is null.")
        }

        return color
    }
}
