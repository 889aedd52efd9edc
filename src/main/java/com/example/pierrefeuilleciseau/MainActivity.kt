/*
 * Runs a rock-paper-scissors match against a randomly choosing computer, first to three wins.
 * onCreate binds the views, registers the activity as the click listener for all four buttons and
 * hides the retry button. Each choice click stores the player's pick, draws the computer's pick,
 * adds a point to one of three counters and redraws the score line. At three wins, the match ends:
 * the choice buttons are disabled and retry is shown, which resets everything.
 */
package com.example.pierrefeuilleciseau

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import java.util.Random

class MainActivity : AppCompatActivity(), View.OnClickListener {
    private lateinit var pierre: Button
    private lateinit var feuille: Button
    private lateinit var ciseau: Button
    private lateinit var ressayer: Button
    private lateinit var chx: TextView
    private lateinit var chxo: TextView
    private lateinit var score: TextView
    private lateinit var rslt: TextView
    private lateinit var victoire: TextView

    private val r = Random()

    /**
     * myScore counts player wins, cScore computer wins and xScore ties; only the two win counters
     * can end the match, so ties accumulate without limit.
     */
    private var myScore = 0
    private var cScore = 0
    private var xScore = 0

    /**
     * Holds one of the labels from the choices array in onClick, and the round logic compares it
     * against those exact strings.
     */
    private var myChoice: String = ""
    private var computerChoice: String = ""

    private fun setChoice(i: String) {
        this.myChoice = i
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        pierre = findViewById(R.id.idPierre)
        feuille = findViewById(R.id.idFeuille)
        ciseau = findViewById(R.id.idCiseau)
        ressayer = findViewById(R.id.idretry)
        chx = findViewById(R.id.chx)
        chxo = findViewById(R.id.chxo)
        score = findViewById(R.id.score)
        rslt = findViewById(R.id.rslt)
        victoire = findViewById(R.id.idVictoire)

        pierre.setOnClickListener(this)
        feuille.setOnClickListener(this)
        ciseau.setOnClickListener(this)
        ressayer.setOnClickListener(this)

        ressayer.visibility = View.GONE
    }

    override fun onClick(v: View) {
        val choices = arrayOf("Pierre", "Feuille", "Ciseaux")

        when (v.id) {
            R.id.idPierre -> this.setChoice(choices[0])
            R.id.idFeuille -> this.setChoice(choices[1])
            R.id.idCiseau -> this.setChoice(choices[2])
            // The early return skips the round logic, so a reset never plays a round or touches
            // the counters again.
            R.id.idretry -> {
                // reset values
                myScore = 0; cScore = 0; xScore = 0
                score.text = "vous: 0 | ordi: 0 | égalité: 0"
                rslt.text = ""; victoire.text = ""
                chx.text = ""; chxo.text = ""
                ressayer.visibility = View.GONE
                pierre.isEnabled = true; feuille.isEnabled = true; ciseau.isEnabled = true
                return
            }
        }

        chx.text = "Vous avez choisi $myChoice"
        // nextInt(3) gives 0, 1 or 2, one index per choices entry.
        computerChoice = choices[r.nextInt(choices.size)]
        chxo.text = "Ordi a choisi $computerChoice"

        // Pierre beats Ciseaux, Feuille beats Pierre and Ciseaux beats Feuille; any other unequal
        // pair is a computer point, e.g. player Feuille against computer Ciseaux matches no pair,
        // so cScore rises.
        if (myChoice == computerChoice) {
            xScore++
            rslt.text = "Égalité"
        } else if (
            (myChoice == choices[0] && computerChoice == choices[2]) ||
            (myChoice == choices[1] && computerChoice == choices[0]) ||
            (myChoice == choices[2] && computerChoice == choices[1])
        ) {
            myScore++
            rslt.text = "Vous avez gagné 1 point"
        } else {
            cScore++
            rslt.text = "Ordi a gagné 1 point"
        }

        score.text = "vous: $myScore | ordi: $cScore | égalité: $xScore"

        // Each click adds exactly one point to one counter, so at most one side reaches 3 per
        // click, and the disabled buttons keep either count from passing 3.
        when {
            myScore == 3 -> {
                victoire.text = "Vous avez gagné!"
                showRetry()
            }
            cScore == 3 -> {
                victoire.text = "L'ordi a gagné"
                showRetry()
            }
        }
    }

    /**
     * Disabling the three choice buttons stops further rounds until the retry branch of onClick
     * enables them again.
     */
    private fun showRetry() {
        ressayer.visibility = View.VISIBLE
        pierre.isEnabled = false
        feuille.isEnabled = false
        ciseau.isEnabled = false
    }
}
