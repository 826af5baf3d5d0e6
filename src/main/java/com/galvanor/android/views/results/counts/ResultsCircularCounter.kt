/*
 * Compound view that shows a title, a count, a "/ total" label, and the count as a percentage,
 * both as text and on a circular progress bar. It inflates its layout into itself. XML attributes
 * set the first values, and setCountAndTotal updates the numbers later from code.
 */
package com.galvanor.android.views.results.counts

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.galvanor.android.R

class ResultsCircularCounter @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): ConstraintLayout(context, attrs, defStyleAttr) {
    init {
        // attachToRoot is true so the layout's children become children of this ConstraintLayout,
        // which every findViewById lookup below relies on.
        LayoutInflater.from(context).inflate(R.layout.results_circular_counter, this, true)
        // When the view is built from code with no attributes, the texts keep their layout
        // defaults until a setter is called.
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(
                attrs, R.styleable.ResultsCircularCounter, 0, 0)

            val resultTitle = typedArray.getString(R.styleable.ResultsCircularCounter_resultTitle)
            // A missing count or total defaults to 0, which shows "0", "/ 0" and "0%".
            val resultCount = typedArray.getInt(R.styleable.ResultsCircularCounter_resultCount, 0)
            val resultTotal = typedArray.getInt(R.styleable.ResultsCircularCounter_resultTotal, 0)

            setResultTitle(resultTitle ?: "")
            setResultCount(resultCount)
            setResultTotal(resultTotal)
            setResultPercent(resultCount, resultTotal)

            // Recycled only after all three values have been read out of it.
            typedArray.recycle()
        }
    }

    fun setResultTitle(resultTitle: String) {
        val resultTitleTextView: TextView = findViewById(R.id.resultTitleTextView)
        resultTitleTextView.text = resultTitle
    }

    private fun setResultCount(resultCount: Int) {
        val resultCountTextView: TextView = findViewById(R.id.resultCountTextView)
        resultCountTextView.text = resultCount.toString()
    }

    private fun setResultTotal(resultTotal: Int) {
        val resultTotalTextView: TextView = findViewById(R.id.resultTotalTextView)
        resultTotalTextView.text = "/ $resultTotal"
    }

    @SuppressLint("SetTextI18n")
    private fun setResultPercent(resultCount: Int, resultTotal: Int) {
        val percentResultTextView: TextView = findViewById(R.id.resultPercentTextView)
        // The zero-total case shows "0%" instead of dividing by zero. Otherwise toInt truncates
        // the result: 2 of 3 gives 66.67, which shows as "66%".
        percentResultTextView.text = if (resultTotal == 0) "0%" else "${((resultCount.toFloat()/resultTotal.toFloat()) * 100f).toInt()}%"
        val circularProgressBar: CircularProgressBar = findViewById(R.id.resultCircularProgressBar)
        // The bar keeps the fractional value (66.67f for 2 of 3) under the same zero guard. No
        // clamp is applied, so a count above the total gives more than 100.
        circularProgressBar.progress = if (resultTotal == 0) 0f else ((resultCount.toFloat()/resultTotal.toFloat()) * 100f)
    }

    /**
     * Passes the same pair to all three setters so the count, total, percent text and bar stay in
     * step. The title is left unchanged.
     */
    fun setCountAndTotal(resultCount: Int, resultTotal: Int) {
        setResultCount(resultCount)
        setResultTotal(resultTotal)
        setResultPercent(resultCount, resultTotal)
    }
}
