/*
 * Frame layout that inflates view_new_colleagues into itself when constructed and sets its own
 * layout params to full width and content height. JvmOverloads lets it be created from code or
 * XML. The four-argument FrameLayout constructor needs API 21 or later.
 */
package app.contacts.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.quaranix.riesemueller.engage.android.R

class NewColleaguesView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0,
	defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

	init {
		layoutParams = ViewGroup.MarginLayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT,
			ViewGroup.LayoutParams.WRAP_CONTENT
		)
		LayoutInflater.from(context).inflate(R.layout.view_new_colleagues, this, true)
	}
}
