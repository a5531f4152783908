package com.cytadex.commons.extension

import android.content.Intent
import android.os.Bundle
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TypedExtraTest {

    @Test
    fun anIntentExtraOfAnotherTypeReadsAsAbsent() {
        val intent = Intent().putExtra("category", TimeUnit.DAYS).putExtra("ticket", "not a unit")

        assertEquals(TimeUnit.DAYS, intent.getExtra<TimeUnit>("category"))
        assertNull(intent.getExtra<TimeUnit>("ticket", TimeUnit::class.java))
        assertNull(intent.getExtra<TimeUnit>("missing"))
    }

    @Test
    fun aBundleValueIsReadOnlyAsItsOwnType() {
        val args = Bundle().apply { putSerializable("reason", TimeUnit.HOURS); putInt("count", 3) }

        assertEquals(TimeUnit.HOURS, args.getExtra("reason", TimeUnit::class.java))
        assertNull(args.getExtra("count", TimeUnit::class.java))
    }
}
