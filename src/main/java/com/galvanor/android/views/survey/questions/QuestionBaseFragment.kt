/*
 * Gives survey question fragments shared question, answer and person slots and a way to report
 * results upward. In onCreate it gets the SurveyQuestionCommunicationViewModel scoped to the
 * parent fragment, so sibling questions under one parent share one instance, and updateResult
 * forwards each QuestionResult through it.
 */
package com.galvanor.android.views.survey.questions

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.galvanor.android.models.Answer
import com.galvanor.android.models.Person
import com.galvanor.android.models.Question
import com.galvanor.android.views.survey.QuestionResult
import com.galvanor.android.views.survey.SurveyQuestionCommunicationViewModel

/**
 * Question base class
 *
 */
open class QuestionBaseFragment : Fragment() {

    var question : Question? = null
    var answer : Answer? = null
    var person : Person? = null

    private var communicationViewModel : SurveyQuestionCommunicationViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        parentFragment?.let {
            // Without a parent fragment this stays null and updateResult silently drops results.
            communicationViewModel = ViewModelProvider(it)[SurveyQuestionCommunicationViewModel::class.java]
        }
    }

    /**
     * Base communication method to communicate with the parent fragment
     */
    fun updateResult(result : QuestionResult){
        communicationViewModel?.updateResult(result)
    }
}
