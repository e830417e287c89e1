/*
 * Shows a web page whose address arrives in the fragment arguments under WEB_PAGE_URL.
 * onViewCreated wires the refresh and close controls, then loads the page. Refresh reloads from
 * the same argument, and close navigates back to the terms screen.
 */
package com.calrilix.bits.jumpstart.ui.auth.onboarding

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView

import androidx.navigation.fragment.findNavController

import com.calrilix.bits.jumpstart.R
import com.calrilix.bits.jumpstart.ui.auth.BaseAuthFragment

class TermsWebViewFragment : BaseAuthFragment(R.layout.fragment_terms_webview) {

    companion object {
        const val WEB_PAGE_URL = "url"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        loadWebPage()
    }

    private fun initViews(view: View) {
        view.findViewById<ImageView>(R.id.imgv_refresh)
            .setOnClickListener {
                loadWebPage()
            }
        view.findViewById<TextView>(R.id.tv_close_webview)
            .setOnClickListener {
                findNavController()
                    .navigate(R.id.action_termsWebviewFragment_to_termsFragment)
            }
    }

    private fun loadWebPage() {
        // With no argument the address is null and nothing is loaded, leaving the view blank.
        val urlWebPage = arguments?.getString(WEB_PAGE_URL)
        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
        // to another app.
        view?.findViewById<WebView>(R.id.webview_terms)!!.webViewClient = WebViewClient()
        if (urlWebPage != null)
            view?.findViewById<WebView>(R.id.webview_terms)!!.loadUrl(urlWebPage)
    }
}
