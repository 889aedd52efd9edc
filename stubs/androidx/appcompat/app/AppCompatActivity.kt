// Stand-in for AndroidX AppCompat's AppCompatActivity: only what MainActivity uses.
package androidx.appcompat.app

import android.app.Activity
import android.view.View

open class AppCompatActivity : Activity() {
    /**
     * Throws for an unknown id; AppCompat returns null.
     */
    override fun <T : View> findViewById(id: Int): T = super.findViewById<T>(id)!!
}
