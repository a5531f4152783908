package app.cyrazo

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import com.passportparking.mobile.transit.jta.R

/**
 * Home screen for the zalririx section, with its own layout and toolbar.
 */
class ZalririxHomeFragment : BaseHomeFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(R.layout.zalririx_home_fragment, container, false)

    override fun getToolbar(): Toolbar = viewById(R.id.tool_bar)

    /**
     * Claims a deep link when either its host is "zalririx" or its path is "/zalririx", ignoring
     * case.
     */
    override fun handleDeepLink(data: Uri): Boolean {
        return "zalririx".equals(data.host, ignoreCase = true) || "/zalririx".equals(data.path, ignoreCase = true)
    }
}
