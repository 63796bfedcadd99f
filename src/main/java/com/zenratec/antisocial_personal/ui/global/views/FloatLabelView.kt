/*
 * Wraps a text input and swaps the background of its inner TextInputLayout among three drawables:
 * plain, focused and error. Focus and typing choose between plain and focused. Each draw reapplies
 * the error drawable and hint style while the error text is non-empty. Typing clears that text, so
 * the error look lasts until the user edits the field.
 */
package com.zenratec.antisocial_personal.ui.global.views

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputLayout
import com.zenratec.antisocial_personal.R
import com.zenratec.antisocial_personal.extensions.onTextChanged
import kotlinx.android.synthetic.main.item_float_label_view.view.*

class FloatLabelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextInputLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.item_float_label_view, this)

        val typedArray = context.theme.obtainStyledAttributes(
            attrs, R.styleable.FloatLabelView,
            defStyleAttr, R.style.TextInputLayout
        )

        tvFloatLabelError.text = typedArray.getText(R.styleable.FloatLabelView_floatLabelError)
        // Input is single-line by default when the attribute is absent.
        etFloatLabelViewText.setSingleLine(typedArray.getBoolean(R.styleable.FloatLabelView_floatLabelSingleLine, true))
        tilFloatLabelView.background = ContextCompat.getDrawable(context, R.drawable.card_text_input)
        // Clearing the error text here is what stops onDraw from restoring the error style.
        etFloatLabelViewText.onTextChanged {
            tilFloatLabelView.background = ContextCompat.getDrawable(context, R.drawable.card_dialog_edit_text_focused)
            tilFloatLabelView.setHintTextAppearance(R.style.HintText)
            tvFloatLabelError.text = null
        }
        // Losing focus resets the background to the plain drawable even while an error is set, and
        // the next onDraw call puts the error drawable back.
        etFloatLabelViewText.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                tilFloatLabelView.background = ContextCompat.getDrawable(context, R.drawable.card_dialog_edit_text_focused)
            } else {
                tilFloatLabelView.background = ContextCompat.getDrawable(context, R.drawable.card_text_input)
            }
        }
        typedArray.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (!tvFloatLabelError.text.isNullOrEmpty()) {
            tilFloatLabelView.background = ContextCompat.getDrawable(context, R.drawable.card_dialog_edit_text_error)
            tilFloatLabelView.setHintTextAppearance(R.style.ErrorText)
        }
    }

    fun setHint(hint: String) {
        // Sets the hint on the inner layout rather than on this view itself.
        tilFloatLabelView.hint = hint
    }
}
