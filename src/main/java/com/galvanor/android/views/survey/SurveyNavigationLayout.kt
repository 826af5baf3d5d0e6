/*
 * Compound view that inflates the survey_navigation layout into itself and exposes setters for the
 * previous and next button visibility and for the question count text.
 */
package com.galvanor.android.views.survey

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.button.MaterialButton
import com.galvanor.android.R

internal class SurveyNavigationLayout(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    init {
        inflate(context, R.layout.survey_navigation, this)
    }

    /**
     * Hiding uses INVISIBLE rather than GONE, so the button keeps its space and the constrained
     * views around it do not shift.
     */
    fun setPreviousHidden(isHidden: Boolean) {
        if (isHidden) {
            findViewById<MaterialButton>(R.id.previousButton).visibility = View.INVISIBLE
        } else {
            findViewById<MaterialButton>(R.id.previousButton).visibility = View.VISIBLE
        }
    }

    fun setNextHidden(isHidden: Boolean) {
        if (isHidden) {
            findViewById<MaterialButton>(R.id.nextButton).visibility = View.INVISIBLE
        } else {
            findViewById<MaterialButton>(R.id.nextButton).visibility = View.VISIBLE
        }
    }

    fun setTitle(title: String) {
        findViewById<TextView>(R.id.questionCount).text = title
    }
}
