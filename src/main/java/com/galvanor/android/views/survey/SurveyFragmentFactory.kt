/*
 * Picks, for each question type, one of five question fragment classes and applies that same
 * choice in three ways: casting an existing fragment, creating a new one, and building a tag
 * string. All three functions group the types identically: multiple choice, yes/no and multi-check
 * share one class, text, email and numeric input share another, and any other unlisted type falls
 * to the unsupported fragment. If the grouping changes in one function, it must change in the
 * other two as well.
 */
package com.galvanor.android.views.survey

import androidx.fragment.app.Fragment

import com.galvanor.android.models.enums.QuestionType
import com.galvanor.android.views.survey.questions.QuestionBaseFragment
import com.galvanor.android.views.survey.questions.message.MessageQuestionFragment
import com.galvanor.android.views.survey.questions.multiplechoice.MultipleChoiceFragment
import com.galvanor.android.views.survey.questions.signature.SignatureQuestionFragment
import com.galvanor.android.views.survey.questions.textinput.TextInputQuestionFragment
import com.galvanor.android.views.survey.questions.unsupported.UnsupportedQuestionFragment

internal object SurveyFragmentFactory {

    /**
     * Casts the given fragment to the class that newFragmentFor would create for this type; a
     * fragment of a different class makes the `as` throw ClassCastException.
     */
    fun existingFragmentFor(input: QuestionInput, fragment: Fragment): QuestionBaseFragment {
        return when (input.question.type) {
            QuestionType.MULTIPLECHOICE, QuestionType.YESNO, QuestionType.MULTICHECK -> {
                fragment as MultipleChoiceFragment
            }
            QuestionType.TEXTINPUT, QuestionType.EMAIL, QuestionType.NUMERICINPUT -> {
                fragment as TextInputQuestionFragment
            }
            QuestionType.SIGNATURE -> {
                fragment as SignatureQuestionFragment
            }
            QuestionType.MESSAGE -> {
                fragment as MessageQuestionFragment
            }
            else -> {
                // Any type not matched above, including ones added to QuestionType later, lands
                // here.
                fragment as UnsupportedQuestionFragment
            }
        }
    }

    /**
     * Creates the fragment through its class's newInstance, then copies the question, answer and
     * person from the input onto it before returning it.
     */
    fun newFragmentFor(input: QuestionInput): QuestionBaseFragment {
        val questionFragment =  when (input.question.type) {
            QuestionType.MULTIPLECHOICE, QuestionType.YESNO, QuestionType.MULTICHECK -> {
                MultipleChoiceFragment.newInstance()
            }
            QuestionType.TEXTINPUT, QuestionType.EMAIL, QuestionType.NUMERICINPUT -> {
                TextInputQuestionFragment.newInstance()
            }
            QuestionType.SIGNATURE -> {
                SignatureQuestionFragment.newInstance()
            }
            QuestionType.MESSAGE -> {
                MessageQuestionFragment.newInstance()
            }
            else -> {
                UnsupportedQuestionFragment.newInstance()
            }
        }
        // These assignments sit after the when, so every branch receives the same three values
        // without repeating them.
        questionFragment.question = input.question
        questionFragment.answer = input.answer
        questionFragment.person = input.person
        return questionFragment
    }

    /**
     * Joins a type prefix with personId and questionId; for example, a YESNO question with
     * questionId 7 for personId 3 gives "MULTIPLE_CHOICE_TAG_3_7", so the same question shown for
     * two people gets two distinct tags.
     */
    fun getFragmentTag(input: QuestionInput): String {
        return when (input.question.type) {
            QuestionType.MULTIPLECHOICE, QuestionType.YESNO, QuestionType.MULTICHECK -> {
                "MULTIPLE_CHOICE_TAG_${input.person.personId}_${input.question.questionId}"
            }
            // This lists the same three types as the text-input branches above, only in a
            // different order.
            QuestionType.TEXTINPUT, QuestionType.NUMERICINPUT, QuestionType.EMAIL -> {
                "TEXT_INPUT_TAG_${input.person.personId}_${input.question.questionId}"
            }
            QuestionType.SIGNATURE -> {
                "SIGNATURE_TAG_${input.person.personId}_${input.question.questionId}"
            }
            QuestionType.MESSAGE -> {
                "MESSAGE_TAG_${input.person.personId}_${input.question.questionId}"
            }
            else -> {
                "UNSUPPORTED_TAG_${input.person.personId}_${input.question.questionId}"
            }
        }
    }

}
