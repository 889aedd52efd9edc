/*
 * Drives MainActivity under Robolectric by clicking the choice views and reading the labels back.
 * It checks the rules of each round, the score line, the first-to-three match end and the retry
 * reset. JUnit builds a new instance for each test, so every test starts from a freshly set-up
 * activity.
 */
package com.example.pierrefeuilleciseau

import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val names = listOf("Pierre", "Feuille", "Ciseaux")
    private val choices = listOf(R.id.idPierre, R.id.idFeuille, R.id.idCiseau).map { activity.findViewById<TextView>(it) }
    private val retry = activity.findViewById<TextView>(R.id.idretry)
    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    private fun assertReady() {
        assertEquals(names, choices.map { it.text.toString() })
        assertTrue(choices.all { it.isEnabled })
        assertEquals(View.GONE, retry.visibility)
    }

    private fun playMatch() {
        // A visible retry view marks the end of the match, so clicking stops there; 1000 is only
        // an upper bound on clicks.
        for (i in 1..1000) if (retry.visibility != View.VISIBLE) choices[0].performClick()
    }

    @Test fun startShowsTheChoices() = assertReady()

    @Test fun eachRoundFollowsTheRulesAndCounts() {
        val counts = IntArray(3) // tied, won, lost
        for (round in 0 until 60) {
            // A match can end partway through the 60 rounds; retry resets the game's score, so the
            // local tallies are cleared with it.
            if (retry.visibility == View.VISIBLE) retry.performClick().also { counts.fill(0) }
            val mine = round % 3
            choices[mine].performClick()
            assertEquals("Vous avez choisi ${names[mine]}", text(R.id.chx))
            // The computer's pick is read back from its label as an index into names.
            val theirs = names.indexOf(text(R.id.chxo).removePrefix("Ordi a choisi "))
            // Each name beats the one before it, cyclically. For example, Ciseaux 2 against
            // Feuille 1 gives (2-1+3)%3 = 1, a win; Pierre 0 against Feuille 1 gives 2, a loss.
            val outcome = (mine - theirs + 3) % 3
            counts[outcome]++
            assertEquals(listOf("Égalité", "Vous avez gagné 1 point", "Ordi a gagné 1 point")[outcome], text(R.id.rslt))
            assertEquals("vous: ${counts[1]} | ordi: ${counts[2]} | égalité: ${counts[0]}", text(R.id.score))
        }
    }

    @Test fun firstToThreeWinsTheMatch() = repeat(10) {
        playMatch()
        // Only the first two numbers, the player's and the computer's, are kept; the tie count is
        // dropped.
        val (me, phone) = Regex("\\d+").findAll(text(R.id.score)).map { it.value.toInt() }.toList()
        assertEquals(3, maxOf(me, phone))
        assertTrue(minOf(me, phone) < 3)
        assertEquals(if (me == 3) "Vous avez gagné!" else "L'ordi a gagné", text(R.id.idVictoire))
        assertTrue(choices.none { it.isEnabled })
        retry.performClick()
    }

    @Test fun retryStartsAgain() {
        playMatch()
        retry.performClick()
        assertEquals("vous: 0 | ordi: 0 | égalité: 0", text(R.id.score))
        assertEquals(listOf("", "", "", ""), listOf(R.id.chx, R.id.chxo, R.id.rslt, R.id.idVictoire).map(::text))
        assertReady()
    }
}
