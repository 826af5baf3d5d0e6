/*
 * Robolectric tests that drive the app's survey screens and check what the backend server
 * receives. Each screen test first signs in through signInAndChooseEffort, then taps views and
 * waits with await. await moves the main looper's clock forward in small steps while real time
 * passes, so background loads and delayed work can finish. backendReceived then polls the server's
 * stored interactions for the upload. The server is created once per class in startBackend.
 * WorkManager is reset before the first test and after every test, and the file-level `shown`
 * activity is printed when a wait times out.
 */
package com.galvanor.android

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.galvanor.android.views.survey.SurveyFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.annotation.GraphicsMode
import com.galvanor.android.views.survey.questions.signature.DrawView
import org.junit.After
import backend.BackendServer
import com.galvanor.android.models.Answer
import com.galvanor.android.models.Question
import com.galvanor.android.models.QuestionOption
import com.galvanor.android.models.enums.QuestionType
import com.galvanor.android.util.QuestionResults
import com.galvanor.android.views.survey.QuestionResult
import com.galvanor.android.views.survey.QuestionResultInvalid
import com.galvanor.android.views.survey.QuestionResultValid
import com.galvanor.android.views.survey.questions.multiplechoice.validity
import org.robolectric.shadows.ShadowNetworkCapabilities
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import org.robolectric.shadows.ShadowNetworkInfo

/**
 * Each test starts the app anew under Robolectric and shares only the backend server started in
 * the companion object.
 */
@RunWith(RobolectricTestRunner::class)
class SurveyJobsTest {

    /**
     * Runs all six questions of the survey for an existing person. It checks that answers survive
     * moving back and forth and a visit to the person info screen, then that the submitted
     * interaction carries disposition 1 and the three answers.
     */
    @Test
    fun surveyJob() {
        val main = signInAndChooseEffort("james", "")
        openListTab(main)
        clickText(main, "118 Maple Ave")
        // The survey fragment may sit inside another fragment, so this searches child managers too
        // and returns only once it is resumed.
        waitForFragment<SurveyFragment>(main)
        showsQuestion(main, "Do you support the new riverside park?")
        // Lets background loads deliver before the screen text is read; without it the person's
        // name and options may not be shown yet.
        settle()
        await { screen(main).containsAll(listOf("Linda Park", "Yes", "No", "Undecided", "Question 1 of 6")) }

        // a choice is required before going on
        tap(main, R.id.nextButton)
        // tap idles the main looper, so the toast raised by the click already exists when this
        // reads it.
        assertEquals("Select an answer to continue.", ShadowToast.getTextOfLatestToast())
        await { screen(main).contains("Question 1 of 6") }

        clickText(main, "Yes")
        tap(main, R.id.nextButton)
        showsQuestion(main, "Which issues matter most to you?")
        // another interaction stored meanwhile (one on its way up) leaves the survey where it is
        val survey = waitForFragment<SurveyFragment>(main).viewModel
        // Stores an interaction for a copy of the survey's person with another guid, outside the
        // UI; the next assertion shows the survey does not react by leaving question 2.
        kotlinx.coroutines.runBlocking { survey.interactionRepository.create(emptyList(), survey.updatedPerson.value.copy(guid = "p-9"), null) }
        settle()
        assertTrue(screen(main).contains("Which issues matter most to you?"))
        clickText(main, "Schools")
        clickText(main, "Housing")
        // a look at the person info and back keeps the ticks as they were
        clickText(main, "Person info")
        await { field(main, "First name") != null }
        main.onBackPressed()
        showsQuestion(main, "Which issues matter most to you?")
        settle()
        // checkedOptions reads only the rows the list currently has as children, which here are
        // all options.
        assertEquals(listOf("Schools", "Housing"), checkedOptions(main))
        tap(main, R.id.nextButton)
        showsQuestion(main, "Any comments for the council?")
        // The text is set directly, not typed; pause then advances the main looper's clock 500 ms
        // so any handling the app delays on it runs before Next is tapped.
        main.findViewById<TextView>(R.id.optionTextView).text = "Fix the bridge"
        pause(500)
        tap(main, R.id.nextButton)
        showsQuestion(main, "Thank you")
        await { screen(main).contains("Thank you for your time. One last step: please sign the petition.") }

        // back to the choices: they are kept
        tap(main, R.id.previousButton)
        showsQuestion(main, "Any comments for the council?")
        await { main.findViewById<TextView>(R.id.optionTextView).text.toString() == "Fix the bridge" }
        tap(main, R.id.previousButton)
        showsQuestion(main, "Which issues matter most to you?")
        await { checkedOptions(main) == listOf("Schools", "Housing") }
        tap(main, R.id.nextButton)
        showsQuestion(main, "Any comments for the council?")
        tap(main, R.id.nextButton)
        showsQuestion(main, "Thank you")
        tap(main, R.id.nextButton)
        showsQuestion(main, "Sign the petition")
        await { screen(main).contains("Tap to sign") }
        tap(main, R.id.nextButton)
        showsQuestion(main, "Donation")
        // A question of an unsupported type is still shown and counted as the sixth.
        await { screen(main).contains("This question type is not supported by this version of the app.") }
        await { screen(main).contains("Question 6 of 6") }

        clickText(main, "Submit")
        await { main.supportFragmentManager.fragments.none { it is SurveyFragment } }
        // Matching on both the person guid and the q-3 answer skips the interaction stored for p-9
        // above, which went to another person.
        val sent = backendReceived { it["personGuid"] == "p-1" && answers(it)["q-3"] == listOf("Fix the bridge") }
        // The expected value is a Long, because assertEquals would never find an Int equal to a
        // Long.
        assertEquals(1L, sent["dispositionId"])
        // answers builds its map in the order of the uploaded list, and toList keeps that order,
        // so this also checks that q-1, q-2 and q-3 arrive in that order.
        assertEquals(
            listOf("q-1" to listOf("Yes"), "q-2" to listOf("Schools", "Housing"), "q-3" to listOf("Fix the bridge")),
            answers(sent).filterKeys { it in setOf("q-1", "q-2", "q-3") }.toList()
        )
        // the list no longer offers her: she is visited, and the effort hides visited people
        await { !screen(main).contains("118 Maple Ave") }
    }

    /**
     * Creates a new person from the survey's person info form. It checks the Required error and
     * both answers to the Missing fields prompt, then that the upload carries the typed fields and
     * the single answer.
     */
    @Test
    fun personInfoJobForANewPerson() {
        val main = signInAndChooseEffort("maria", "doors2024")
        tap(main, R.id.addPersonButton)
        showsQuestion(main, "Do you support the new riverside park?")
        settle()
        await { screen(main).contains("New survey") }
        clickText(main, "Person info")
        await { field(main, "First name") != null }
        await { screen(main).contains("Person") }
        // A new person's form starts with all three fields empty.
        assertEquals(listOf("", "", ""), listOf("First name", "Last name", "Email").map { field(main, it)!!.text.toString() })
        field(main, "First name")!!.setText("Ana")
        // Typing and then clearing the last name triggers its Required error.
        field(main, "Last name")!!.setText("x")
        field(main, "Last name")!!.setText("")
        assertEquals("Required", layout(main, "Last name").error)
        clickText(main, "Save")
        await { LoginSteps.dialogTexts().contains("Missing fields") }
        // The negative button closes the prompt and leaves the form open for editing.
        EffortSteps.clickDialogButton(android.content.DialogInterface.BUTTON_NEGATIVE)
        field(main, "Last name")!!.setText("Ruiz")
        assertTrue(layout(main, "Last name").error.isNullOrEmpty())
        field(main, "Email")!!.setText("ana@example.com")
        // the address is required too: saved without it, as the prompt offers
        clickText(main, "Save")
        await { LoginSteps.dialogTexts().contains("Missing fields") }
        // The positive button saves despite the missing field, and the name then shows on the
        // survey.
        EffortSteps.clickDialogButton(android.content.DialogInterface.BUTTON_POSITIVE)
        await { screen(main).contains("Ana Ruiz") }
        clickText(main, "No")
        clickText(main, "Submit")
        await { main.supportFragmentManager.fragments.none { it is SurveyFragment } }
        // The safe casts let interactions without a person map be skipped instead of failing the
        // cast.
        val sent = backendReceived { ((it["person"] as? Map<*, *>)?.get("fields") as? Map<*, *>)?.get("last_name") == "Ruiz" }
        @Suppress("UNCHECKED_CAST")
        val fields = (sent["person"] as Map<String, Any?>)["fields"] as Map<String, Any?>
        assertEquals("Ana", fields["first_name"])
        assertEquals("ana@example.com", fields["email"])
        // The whole answers map is compared, so no answer other than q-1's may be sent.
        assertEquals(listOf("q-1" to listOf("No")), answers(sent).toList())
    }

    /**
     * Records a disposition for a single person, with typed notes and after the notes dialog was
     * once cancelled. It then records one for a household and checks that each of its two people
     * is uploaded with disposition 5.
     */
    @Test
    fun dispositionJobForAPersonAndAHousehold() {
        val main = signInAndChooseEffort("james", "")
        openListTab(main)
        clickText(main, "10 Oak St")
        showsQuestion(main, "Do you support the new riverside park?")
        settle()
        clickText(main, "Disposition")
        await { screen(main).containsAll(listOf("Tom Baker", "Spoke with voter", "Not home", "Refused", "Moved")) }
        clickText(main, "Not home")
        await { LoginSteps.dialogTexts().contains("Notes for Not home") }
        EffortSteps.clickDialogButton(android.content.DialogInterface.BUTTON_NEGATIVE)
        // Cancelling the notes dialog leaves no dialog open, and the survey stays shown.
        assertTrue(LoginSteps.dialogTexts().isEmpty())
        clickText(main, "Not home")
        await { LoginSteps.dialogTexts().contains("Notes for Not home") }
        // The notes field lives in the dialog's own view, not the activity's, so it is looked up
        // through the shown dialog.
        dialogView<TextView>(R.id.dispositionNotesEditText).text = "Back after 6"
        EffortSteps.clickDialogButton(android.content.DialogInterface.BUTTON_POSITIVE)
        val person = backendReceived { it["personGuid"] == "p-8" && it["notes"] == "Back after 6" }
        assertEquals(2L, person["dispositionId"])
        await { main.supportFragmentManager.fragments.none { it is SurveyFragment } }

        // a household: the people of 124 Maple Ave not visited yet
        clickText(main, "124 Maple Ave")
        clickText(main, "Disposition household")
        await { screen(main).containsAll(listOf("124 Maple Ave", "Refused")) }
        clickText(main, "Refused")
        await { LoginSteps.dialogTexts().contains("Notes for Refused") }
        EffortSteps.clickDialogButton(android.content.DialogInterface.BUTTON_POSITIVE)
        // both are stored with it: the list no longer offers the address
        await { !screen(main).contains("124 Maple Ave") && screen(main).contains("10 Oak St") }
        // and each reaches the server
        assertEquals(listOf(5L, 5L), listOf("p-3", "p-4").map { guid -> backendReceived { it["personGuid"] == guid }["dispositionId"] })
    }

    // Rules these jobs rest on

    @Test
    fun answersAreValidAndLeadOnByTheirOptions() {
        // The fourth argument of an option is what nextQuestionIdWith returns once that option is
        // chosen, as the assertion on q-3 below shows.
        val yes = QuestionOption("o-1", "q-1", "sv", "q-2", "Yes")
        val no = QuestionOption("o-2", "q-1", "sv", "q-3", "No")
        val choice = Question("q-1", "sv", "Park?", QuestionType.MULTIPLECHOICE, listOf(yes, no))
        val issues = Question("q-2", "sv", "Issues?", QuestionType.MULTICHECK, listOf(QuestionOption("o-4", "q-2", "sv", "-1", "Schools")))
        val thanks = Question("q-4", "sv", "Thanks", QuestionType.MESSAGE, listOf(QuestionOption("o-8", "q-4", "sv", "-1", "")))

        // a choice is required; checkboxes may stay empty
        assertEquals(QuestionResultInvalid(R.string.next_disabled_select), Answer.from(choice).validity)
        assertEquals(QuestionResultValid(), Answer.from(choice).replaceWith(no).validity)
        assertEquals(QuestionResultValid(), Answer.from(issues).validity)
        // the chosen option decides the next question; with none, only a question whose every option ends leads on
        assertEquals("q-3", choice.nextQuestionIdWith(Answer.from(choice).replaceWith(no)))
        // A choice question with no answer gives no next question.
        assertEquals(null, choice.nextQuestionIdWith(null))
        // thanks has only one option and no answer, and still yields that option's next id.
        assertEquals("-1", thanks.nextQuestionIdWith(null))
        // a second tap on a checkbox takes it back
        val checked = Answer.from(issues).updateWith(issues.options[0])
        assertEquals(1, checked.responses.size)
        assertEquals(0, checked.updateWith(issues.options[0]).responses.size)

        // the path: empty until a response is given, valid only at its end with every answer complete
        val results = QuestionResults()
        // The arguments are the answer, the question's id, the next question's id (empty while
        // invalid) and the validity.
        results.put(QuestionResult(Answer.from(choice), "q-1", "", QuestionResultInvalid(R.string.next_disabled_select)))
        // An answer with no responses leaves emptyAnswers true.
        assertTrue(results.emptyAnswers)
        results.put(QuestionResult(Answer.from(choice).replaceWith(yes), "q-1", "q-2", QuestionResultValid()))
        // A valid first answer is still not a valid path, because its next question q-2 is not yet
        // answered.
        assertTrue(!results.emptyAnswers && !results.isValid)
        // navigateNext moves the current node to q-2, so the put below records q-2's result.
        results.navigateNext()
        results.put(QuestionResult(Answer.from(issues), "q-2", "-1", QuestionResultValid()))
        // The path reaches its end, which makes it complete, but the empty q-2 answer keeps it
        // invalid.
        assertTrue(results.isComplete && !results.isValid)
        results.put(QuestionResult(Answer.from(issues).updateWith(issues.options[0]), "q-2", "-1", QuestionResultValid()))
        // Putting q-2 again replaces its result; with one box ticked the path becomes valid.
        assertTrue(results.isValid)
        // going back keeps the answers given further on
        results.navigatePrevious()
        assertEquals("q-1", results.currentNode!!.questionId)
        // q-2's answer is still held after the move back to q-1.
        assertEquals(listOf("Schools"), results.getAnswer(issues)!!.responses.map { it.value })
    }

    /**
     * Submits a new survey with neither a name nor answers. The first prompt's neutral button
     * keeps the survey open; the second prompt's positive button closes it.
     */
    @Test
    fun submittingANewSurveyWithoutNameOrAnswersAsksTwiceBeforeSending() {
        val main = signInAndChooseEffort("james", "")
        tap(main, R.id.addPersonButton)
        showsQuestion(main, "Do you support the new riverside park?")
        settle()
        clickText(main, "Submit")
        await { LoginSteps.dialogTexts().contains("Incomplete person information") }
        EffortSteps.clickDialogButton(android.content.DialogInterface.BUTTON_NEUTRAL)
        assertTrue(main.supportFragmentManager.fragments.any { it is SurveyFragment })
        clickText(main, "Submit")
        await { LoginSteps.dialogTexts().contains("No person information") }
        EffortSteps.clickDialogButton(android.content.DialogInterface.BUTTON_POSITIVE)
        await { main.supportFragmentManager.fragments.none { it is SurveyFragment } }
    }

    /**
     * Answers a question and then picks a disposition, so a Survey started prompt appears first.
     * Cancelling it keeps the survey; confirming it leads to the notes dialog. The upload then has
     * the disposition, empty notes and no answers.
     */
    @Test
    fun aDispositionAfterAnswersAsksFirstAndDropsTheAnswers() {
        val main = signInAndChooseEffort("james", "")
        openListTab(main)
        clickText(main, "118 Maple Ave")
        showsQuestion(main, "Do you support the new riverside park?")
        settle()
        clickText(main, "Yes")
        clickText(main, "Disposition")
        clickText(main, "Not home")
        await { LoginSteps.dialogTexts().contains("Survey started") }
        EffortSteps.clickDialogButton(android.content.DialogInterface.BUTTON_NEGATIVE)
        assertTrue(LoginSteps.dialogTexts().isEmpty())
        clickText(main, "Not home")
        await { LoginSteps.dialogTexts().contains("Survey started") }
        EffortSteps.clickDialogButton(android.content.DialogInterface.BUTTON_POSITIVE)
        await { LoginSteps.dialogTexts().contains("Notes for Not home") }
        EffortSteps.clickDialogButton(android.content.DialogInterface.BUTTON_POSITIVE)
        val sent = backendReceived { it["personGuid"] == "p-1" && it["dispositionId"] == 2L && it["notes"] == "" }
        assertEquals(emptyList<Any>(), sent["answers"])
    }

    /**
     * Native graphics mode makes Robolectric render real pixels, so inked can count what a stroke
     * drew on the bitmap.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun signatureJob() {
        val main = signInAndChooseEffort("james", "")
        tap(main, R.id.addPersonButton)
        showsQuestion(main, "Do you support the new riverside park?")
        settle()
        clickText(main, "Yes")
        // Tapping Next after each title reaches the signature question, the fifth.
        for (title in listOf("Which issues matter most to you?", "Any comments for the council?", "Thank you", "Sign the petition")) {
            tap(main, R.id.nextButton)
            showsQuestion(main, title)
        }
        tap(main, R.id.signatureTapView)
        await { main.findViewById<View>(R.id.signatureDrawView)?.isShown == true }
        // Save is looked up again on each call, so each check reads the button on screen at that
        // moment.
        val save = { LoginSteps.findText(main.window.decorView, "Save")!! }
        assertTrue(!save().isEnabled)
        val draw = main.findViewById<DrawView>(R.id.signatureDrawView)
        // A single stroke is enough to enable Save.
        stroke(draw, 10f to 10f, 200f to 60f)
        assertTrue(save().isEnabled)
        clickText(main, "Clear")
        await { LoginSteps.dialogTexts().isNotEmpty() }
        EffortSteps.clickDialogButton(android.content.DialogInterface.BUTTON_POSITIVE)
        // Confirming Clear empties the bitmap and disables Save again.
        assertTrue(!save().isEnabled)
        assertTrue(inked(draw.bitmap!!) == 0)
        stroke(draw, 20f to 80f, 120f to 20f, 220f to 90f)
        assertTrue(inked(draw.bitmap!!) > 0)
        clickText(main, "Save")
        showsQuestion(main, "Sign the petition")
        await { main.findViewById<View>(R.id.clearSignatureButton).isShown }
        await { !screen(main).contains("Tap to sign") }
        tap(main, R.id.nextButton)
        showsQuestion(main, "Donation")
        clickText(main, "Submit")
        await { LoginSteps.dialogTexts().contains("Incomplete person information") }
        // Here the negative button lets the submission go on, as the upload awaited below shows.
        EffortSteps.clickDialogButton(android.content.DialogInterface.BUTTON_NEGATIVE)
        val sent = backendReceived { answers(it).containsKey("q-5") && answers(it)["q-5"]!!.isNotEmpty() }
        // The MIME decoder accepts Base64 broken into lines. The PNG is decoded back to check that
        // the drawn ink reached the server.
        val png = java.util.Base64.getMimeDecoder().decode(answers(sent)["q-5"]!!.single())
        val image = android.graphics.BitmapFactory.decodeByteArray(png, 0, png.size)
        assertTrue(inked(image) > 0)
    }

    /**
     * Uploads still due when a test ends are called off before its app goes; WorkManager's instance
     * is static while each test starts the app anew: forget it, as a new process would.
     */
    @After
    fun stopWork() {
        try {
            val work = androidx.work.WorkManager.getInstance(RuntimeEnvironment.getApplication())
            // result.get() blocks until the cancel is recorded; the await then waits for running
            // work to stop, and pause lets the main looper run what the stop posts.
            work.cancelAllWork().result.get()
            await { work.getWorkInfos(androidx.work.WorkQuery.fromStates(androidx.work.WorkInfo.State.RUNNING)).get().isEmpty() }
            pause(500)
        } finally {
            // In finally, so the next test gets a fresh WorkManager even when the wait above
            // throws.
            forgetWorkManagerOfOldApps()
        }
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // One backend serves every test of the class; each test tells its uploads apart by
            // what they contain.
            newBackend()
            // Also run before the first test, in case another test class left a WorkManager
            // instance behind.
            forgetWorkManagerOfOldApps()
        }
    }
}

/** Signs in through the login screens with the campaign code RIVER24 and chooses effort e-201. */
private fun signInAndChooseEffort(username: String, password: String): FragmentActivity {
    // The network must be up before sign-in, so uploads queued from then on can meet WorkManager's
    // network constraint.
    deviceOnline()
    // The activity is stored in `shown` so that a failing await can print its screen.
    return ListMapSteps.signInToSpringDoorKnock(username, password).also { shown = it }
}

/**
 * All texts under the window's root view, as LoginSteps.texts collects them.
 */
private fun screen(activity: Activity) = LoginSteps.texts(activity.window.decorView)

private fun showsQuestion(activity: Activity, title: String) = await { screen(activity).contains(title) }

private fun tap(activity: Activity, id: Int) {
    // idle runs the tasks the click posted to the main looper that are due now, without moving its
    // clock.
    activity.findViewById<View>(id).performClick()
    idle()
}

/** The texts of the checked options of the multiple choice question shown. */
private fun checkedOptions(activity: Activity): List<String> {
    // Rows scrolled off screen are not children of the list, so only the options shown are read.
    val list = activity.findViewById<RecyclerView>(R.id.optionRecylerView)
    return (0 until list.childCount).map { list.getChildAt(it) }
        .filter { it.findViewById<android.widget.CompoundButton>(R.id.optionSelectionIndicatorButton).isChecked }
        .map { it.findViewById<TextView>(R.id.optionTextView).text.toString() }
}

/** The device's network is up, connected and validated, which WorkManager's network constraint asks for. */
private fun deviceOnline() {
    val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
    val caps = ShadowNetworkCapabilities.newInstance()
    shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
    // The capabilities are tied to the network set as active just above, which WorkManager's
    // constraint checks.
    shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    // A device names the app's process after its package; Robolectric leaves the name null, and
    // WorkManager's greedy scheduler runs work only in the process of that name.
    RuntimeEnvironment.getApplication().applicationInfo.processName = RuntimeEnvironment.getApplication().packageName
}

/** What the server received that matches, waiting for the upload. */
private fun backendReceived(match: (Map<String, Any?>) -> Boolean): Map<String, Any?> {
    var sent: Map<String, Any?>? = null
    // lastOrNull takes the latest matching interaction; the wait is 20 s because an upload passes
    // through WorkManager.
    await(20_000) { sent = server.interactions().lastOrNull(match); sent != null }
    return sent!!
}

/** The values of the answers of an interaction, by question. */
private fun answers(interaction: Map<String, Any?>): Map<String, List<String>> =
    (interaction["answers"] as List<*>).map { it as Map<*, *> }.associate { answer ->
        answer["questionId"] as String to (answer["options"] as List<*>).map { (it as Map<*, *>)["optionValue"] as String }
    }

/**
 * Finds the input layout by its hint, and throws if none matches, unlike field below, which
 * returns null.
 */
private fun layout(activity: Activity, title: String): com.google.android.material.textfield.TextInputLayout =
    allViews(activity.window.decorView).filterIsInstance<com.google.android.material.textfield.TextInputLayout>().first { it.hint == title }

private fun field(activity: Activity, title: String): android.widget.EditText? =
    allViews(activity.window.decorView).filterIsInstance<com.google.android.material.textfield.TextInputLayout>().firstOrNull { it.hint == title }?.editText

/**
 * Depth-first: each view comes before its children, and children in index order.
 */
private fun allViews(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { allViews(g.getChildAt(it)) } } ?: emptyList())

/**
 * Throws if no dialog is shown, since shownDialog's result is asserted non-null.
 */
private fun <T : View> dialogView(id: Int): T = LoginSteps.shownDialog()!!.findViewById(id)

/** A finger's stroke through the points. */
private fun stroke(view: View, vararg points: Pair<Float, Float>) {
    // All events share this down time and are 10 ms apart. For three points: down at t, moves at
    // t+10 and t+20, and up at t+30 on the last point.
    val t = android.os.SystemClock.uptimeMillis()
    points.forEachIndexed { i, (x, y) ->
        val action = when (i) { 0 -> android.view.MotionEvent.ACTION_DOWN; else -> android.view.MotionEvent.ACTION_MOVE }
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, action, x, y, 0))
    }
    val (x, y) = points.last()
    view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + points.size * 10, android.view.MotionEvent.ACTION_UP, x, y, 0))
    idle()
}

/** How many pixels of the image are drawn on. */
private fun inked(bitmap: android.graphics.Bitmap): Int {
    var n = 0
    // A pixel counts when its alpha is not zero, so an empty transparent bitmap gives 0.
    for (x in 0 until bitmap.width) for (y in 0 until bitmap.height) if (android.graphics.Color.alpha(bitmap.getPixel(x, y)) != 0) n++
    return n
}

private fun openListTab(main: Activity) {
    // Setting the selected item runs the navigation's listener just as a tap on the tab would;
    // idle then lets the list screen appear.
    main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.nav_list
    idle()
}

/**
 * Like waitFor, but lets the main looper's clock run along with real time, so that work the app
 * delays on the main thread (debounce, delay) comes due.
 */
private fun await(timeoutMillis: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (true) {
        // Each round advances the looper's clock by 50 ms but sleeps only 20 ms of real time, so
        // the app's clock runs ahead of the real one. The timeout counts real time.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        if (condition()) return
        if (System.currentTimeMillis() >= end) {
            // Before failing, prints the texts on screen and in dialogs to show where the test got
            // stuck.
            println("SCREEN ${shown?.let { screen(it) }} DIALOG ${LoginSteps.dialogTexts()}")
            throw IllegalStateException("condition not met in $timeoutMillis ms")
        }
        Thread.sleep(20)
    }
}

/**
 * Reads `backend` on each access, so it always returns the server that newBackend last set up.
 */
private val server: BackendServer get() = backend

/** The screen the test drives, shown when a wait fails. */
private var shown: Activity? = null

/** A user's moment to read the screen: the app's loads in the background come in meanwhile. */
private fun settle() = repeat(20) { pause(50); Thread.sleep(50) }

/** Lets the given time pass on the main looper's clock, as a user's pause would. */
private fun pause(millis: Long) = shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis))

private fun idle() = shadowOf(android.os.Looper.getMainLooper()).idle()

/** Waits for a visible text and clicks it, or the RecyclerView row that holds it. */
private fun clickText(activity: Activity, text: String) {
    var found: TextView? = null
    await { found = LoginSteps.findText(activity.window.decorView, text); found != null }
    // Climbs from the text to the root. Inside a RecyclerView, the click goes to the list's direct
    // child, the row, where item clicks are handled; outside any list, it goes to the text view
    // itself.
    var target: View = found!!
    var v: View = found!!
    while (v.parent is View) {
        val parent = v.parent as View
        if (parent is RecyclerView) { target = v; break }
        v = parent
    }
    target.performClick()
    idle()
}

/**
 * Includes each fragment and then, recursively, those of its child fragment manager.
 */
private fun allFragments(fragments: List<Fragment>): List<Fragment> = fragments.flatMap { listOf(it) + allFragments(it.childFragmentManager.fragments) }

private inline fun <reified T : Fragment> waitForFragment(activity: FragmentActivity): T {
    var found: T? = null
    // Only a resumed fragment counts, so the test does not act on one that is still starting or
    // already leaving.
    await { found = allFragments(activity.supportFragmentManager.fragments).filterIsInstance<T>().firstOrNull { it.isResumed }; found != null }
    return found!!
}
