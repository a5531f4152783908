/*
 * Packs many unrelated callbacks into one Function1 class: the integer a picks one of sixteen
 * branches (0 to 14 plus a default), b and c hold the captured values, and invoke supplies the
 * per-call argument. The branches cover composition effects, drawing, text editing, a resource
 * request, web view setup, barcode scanning and a database insert. Each branch casts b, c and
 * input to the types it expects, so a mismatched a only fails with ClassCastException when invoke
 * runs. q0_2.a uses branch 0 as the effect that registers an animation, and the p0_2 that branch
 * returns removes it again.
 */
package androidx.compose.animation.core

import android.net.Uri
import android.view.View
import android.webkit.WebView
import androidx.compose.foundation.text.TextLinkScope
import androidx.compose.runtime.f3_2
import androidx.compose.runtime.h3_2
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.graphics.painter.Painter
import app.viewmodel.ComponentContextWrapper
import app.bridge.ErrorMessageFactory
import app.bridge.UriServerRequest
import camera.FrameAnalysis
import com.cytadex.app.ads.mapitem.MapItemAdsParams
import com.cytadex.app.ads.mapitem.MapItemAdsResponse
import com.cytadex.barcode.scan.BarcodeScannerFragment
import com.cytadex.feature.settings.language.LanguageItems
import com.cytadex.feature.settings.language.LanguageSettingsState
import com.cytadex.map.collections.category.CategoryMapItemSource
import com.cytadex.request.RequestContext
import com.cytadex.ticketing.purchase.web.WebPaymentJsInterface
import com.cytadex.ticketing.purchase.web.WebPaymentViewModel
import com.cytadex.ticketing.ticket.web.WebTicketDetails
import com.cytadex.ticketing.ticket.web.WebTicketDetailsActivity
import app.core.StringIds
import drawing.ContentDrawer
import drawing.DrawingDefaults
import googlepay.GooglePayJsInterface
import kotlin.Unit
import kotlin.collections.CollectionsKt
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.m0_2
import app.metro2.MetroTemplates
import offset.OffsetPlacementNode
import saveable.StateHolder
import saveable.StateRegistry
import scanresult.BarcodeScanHost
import sqlite.DatabaseConnection
import app.metro.templates.MetroTemplateDaoImpl
import textutil.StringTemplates

/** Runs one of several unrelated actions, chosen by [a], on the values held in [b] and [c]. */
class o0_2(
  @JvmField val a: Int,
  @JvmField val b: Any?,
  @JvmField val c: Any?,
) : Function1<Any?, Any?> {

  /**
   * Builds branch 6, keeping the annotated range in b and the link state in c; scope is not
   * stored.
   */
  constructor(
    scope: TextLinkScope,
    range: androidx.compose.ui.text.b_2.d_2,
    linkState: androidx.compose.foundation.text.i1_2,
  ) : this(
    a = 6,
    b = range,
    c = linkState,
  )

  /**
   * Most branches return Unit; branches 0, 1, 5 and 14 return an object built from their values,
   * and branch 7 returns whether it applied the edit.
   */
  override fun invoke(input: Any?): Any? {
    // Only branch 7 sets this, and it stays false when that branch skips the edit.
    var handled = false
    // Only branch 6 sets this, and only when the pressed bit is on; otherwise null takes part in
    // the final merge.
    var pressedStyle: androidx.compose.ui.text.n_2? = null
    return when (a) {
      0 -> {
        val transition = b as InfiniteTransition
        val animation = c as InfiniteTransition.a_2
        // The animation is added before the flag is raised, and the returned p0_2 calls
        // transition.a.j(animation) on dispose, removing this same object.
        transition.a.b(animation)
        val flag = transition.b
        (flag as h3_2).setValue(java.lang.Boolean.TRUE)
        p0_2(0, transition, animation)
      }

      1 -> {
        val transition = b as Transition
        val animation = c as Transition.d_2
        // Nothing in this branch removes the animation from i; z1_2 receives both values.
        transition.i.add(animation)
        z1_2(transition, animation)
      }

      2 -> {
        val source = b as androidx.compose.foundation.interaction.k_2
        val interaction = c as androidx.compose.foundation.interaction.m_2.a_2
        source.a(interaction)
        Unit
      }

      3 -> {
        val outline = b as androidx.compose.ui.graphics.u0_2.a_2
        val brush = c as androidx.compose.ui.graphics.u_2
        val scope = input as ContentDrawer
        // Content is drawn first so the outline path is painted over it; swapping the calls would
        // hide the outline under the content.
        scope.drawContent()
        DrawingDefaults.drawPath(scope, outline.a, brush, 0.0f, null, 60)
        Unit
      }

      4 -> {
        val source = b as androidx.compose.foundation.interaction.k_2
        val interaction = c as androidx.compose.foundation.interaction.i_2
        source.a(interaction)
        Unit
      }

      5 -> {
        val registry = b as StateRegistry
        val holder = c as StateHolder
        val map = input as Map<*, *>
        // input must be a Map, which is combined with registry and holder into the returned h1_2.
        androidx.compose.foundation.lazy.layout.h1_2(registry, map, holder)
      }

      6 -> {
        val range = b as androidx.compose.ui.text.b_2.d_2
        val interactionState = (c as androidx.compose.foundation.text.i1_2).b
        val linkScope = input as androidx.compose.foundation.text.m1_2
        val link = range.a as androidx.compose.ui.text.f_2
        val styles = link.a()
        val style = styles?.style
        // Each interaction bit merges its style on top of the previous one.
        var focusedStyle = if (((interactionState as f3_2).n() and 0x00000001) != 0) link.a()?.focusedStyle else null
        if (style != null) {
          // With no base style, the focused style (or null) passes on unmerged.
          focusedStyle = style.d(focusedStyle)
        }
        var hoveredStyle = if (((interactionState as f3_2).n() and 0x00000002) != 0) link.a()?.hoveredStyle else null
        if (focusedStyle != null) {
          hoveredStyle = focusedStyle.d(hoveredStyle)
        }
        if (((interactionState as f3_2).n() and 0x00000004) != 0) {
          val pressedStyles = link.a()
          pressedStyle = pressedStyles?.pressedStyle
        }
        // Without any earlier style, the pressed style is used alone and may be null.
        val mergedStyle = if (hoveredStyle != null) hoveredStyle.d(pressedStyle) else pressedStyle
        val ref = Ref.BooleanRef()
        // ref is a fresh mutable boolean shared with the f_2 instance, and the result of
        // linkScope.a.c replaces linkScope.b.
        linkScope.b = linkScope.a.c(
          androidx.compose.foundation.gestures.f_2(
            ref,
            range,
            mergedStyle,
            2,
          ),
        )
        Unit
      }

      7 -> {
        val state = b as androidx.compose.foundation.text.input.internal.i_2
        val text = input as androidx.compose.ui.text.b_2
        // The branch acts only when t is false and u is true; otherwise it returns false and
        // leaves the text alone.
        if (!state.t && state.u) {
          val session = state.s.e
          if (session != null) {
            // With a session present, the edit is expressed as an m_2 command followed by
            // inserting text through b_2, and both are applied together by the processor.
            val commands = kotlin.collections.s_2.i(
              arrayOf<androidx.compose.ui.text.input.j_2>(
                androidx.compose.ui.text.input.m_2(),
                androidx.compose.ui.text.input.b_2(
                  text,
                  1,
                ),
              ),
            )
            val legacyState = state.s
            val processor = legacyState.d
            val onValueChange = legacyState.v
            val newValue = processor.a(commands)
            // The session receives the new value before onValueChange is called.
            session.a(null, newValue)
            onValueChange.invoke(newValue)
          } else {
            val value = state.r
            val current: CharSequence = value.a.b
            val selection = value.b
            // The selection packs start in the high 32 bits and end in the low 32. For example,
            // 0x0000000100000003 gives start 1 and end 3.
            val start = (selection shr 32).toInt()
            val end = (selection and 0xffffffffL).toInt()
            // A reversed selection throws instead of being normalised.
            if (end < start) {
              throw IndexOutOfBoundsException(
                StringTemplates.concat(end, start, "End index (", ") is less than start index (", ")."),
              )
            }
            val builder = StringBuilder()
            // The text before start, the inserted text and the text after end are joined. For
            // example, current "abcd", start 1, end 3 and text "XY" give "aXYd".
            builder.append(current, 0, start)
            builder.append(text)
            builder.append(current, end, current.length)
            val newText = builder.toString()
            val selectionStart = (state.r.b shr 32).toInt()
            // The caret goes right after the inserted text: a length of 2 plus a start of 1 gives
            // a collapsed selection at 3.
            val cursor = text.b.length + selectionStart
            val newSelection = androidx.compose.ui.node.l_2.f(cursor, cursor)
            // Without a session, the new value only reaches the state.s.v callback.
            state.s.v.invoke(
              androidx.compose.ui.text.input.f0_2(
                newText,
                newSelection,
                4,
              ),
            )
          }
          handled = true
        }
        handled
      }

      8 -> {
        val first = b as Function1<Any?, Any?>
        val second = c as Function1<Any?, Any?>
        // first always runs before second with the same input, and an exception from first skips
        // second.
        first.invoke(input)
        second.invoke(input)
        Unit
      }

      9 -> {
        val wrapper = b as ComponentContextWrapper
        val params = c as MapItemAdsParams
        val context = input as RequestContext
        val configuration = context.configuration
        val source: CategoryMapItemSource = params.source
        val urlResId = source.getUrlResId()
        val protocolVersion = source.getProtocolVersion()
        val basePathResId = StringIds.server_path_cdn_resources_base_path
        // The URI combines the CDN base path, the source's URL resource and its protocol version;
        // it is nullable and is passed on as is.
        val uri: Uri? = UriServerRequest.createResourceUri(wrapper, basePathResId, urlResId, protocolVersion, configuration, null)
        UriServerRequest(
          context,
          uri,
          MapItemAdsResponse::class.java,
        )
      }

      10 -> {
        val state = b as LanguageSettingsState
        val onSelect = c as Function1<Any?, Any?>
        val listScope = input as androidx.compose.foundation.lazy.i0_2
        // The cast throws unless the state is Loaded, so this branch assumes it runs only after
        // the languages have arrived.
        val languages = (state as LanguageSettingsState.Loaded).content.languages
        val keyFactory = androidx.compose.animation.core.i2_2(13)
        // The count, keys, content types and item content all come from the same languages list,
        // so index i refers to the same language in each.
        val size = languages.size
        val keys = LanguageItems.KeyProvider(keyFactory, languages)
        val contentTypes = LanguageItems.ContentTypeProvider(languages)
        val itemContent = LanguageItems.ItemContent(languages, state, onSelect)
        listScope.a(
          size,
          keys,
          contentTypes,
          ComposableLambdaImpl(
            true,
            802480018,
            itemContent,
          ),
        )
        Unit
      }

      11 -> {
        val activity = b as WebTicketDetailsActivity
        val deferred = c as m0_2<WebTicketDetails>
        val error = input as Throwable?
        val progressView: View? = activity.progressView
        // The progress view is hidden (8 is View.GONE) whether or not an error arrived.
        progressView?.setVisibility(8)
        if (error == null) {
          // The result is read only when no error came in.
          val details = deferred.N() as WebTicketDetails
          val webView: WebView? = activity.webView
          // The payment bridges are added only when a web view exists and the details enable
          // payment.
          if (webView != null && details.paymentEnabled) {
            val viewModel = activity.viewModel.value as WebPaymentViewModel
            val paymentContext = details.paymentContext
            val analyticKey = details.analyticKey
            activity.paymentInterface = WebPaymentJsInterface(
              WebPaymentJsInterface.ActivityHost(activity, null),
              webView,
              viewModel,
              paymentContext,
              analyticKey,
              "WebTicketDetailsActivity",
            )
            // Pages reach each bridge by its registered name, so the two bridges use different
            // names.
            webView.addJavascriptInterface(activity.paymentInterface, "cytadex")
            val currentWebView: WebView? = activity.webView
            val launcher = activity.paymentDataResultLauncher
            activity.googlePayInterface = GooglePayJsInterface(
              GooglePayJsInterface.ActivityHost(activity, null),
              currentWebView,
              launcher,
              "WebTicketDetailsActivity",
            )
            webView.addJavascriptInterface(activity.googlePayInterface, "cytadex_gpay")
          }
          val loadingWebView: WebView? = activity.webView
          // The page loads after the bridges are registered, because a WebView exposes injected
          // objects only to pages loaded after registration.
          loadingWebView?.loadUrl(details.url, details.headers)
        } else {
          // On error a dialog is shown and no page is loaded.
          ErrorMessageFactory.createErrorDialog(activity, null, error).show(activity.supportFragmentManager, null)
        }
        Unit
      }

      12 -> {
        val analysis = b as FrameAnalysis
        val host = c as BarcodeScanHost
        val list = input as List<*>
        // The list becomes a sequence, passes through the j2_2(23) and k2_2(24) steps, and a_2.r
        // reduces it to a String or null.
        val code = kotlin.sequences.a_2.r(
          kotlin.sequences.a_2.o(
            kotlin.sequences.a_2.v(
              CollectionsKt.D(list),
              androidx.compose.animation.core.j2_2(23),
            ),
            androidx.compose.animation.core.k2_2(24),
          ),
        ) as String?
        if (code != null) {
          // Stop analysing further frames once a code was found.
          synchronized(analysis.lock) {
            // frameAnalyzer.lock is taken while analysis.lock is held, and the analyzer is reset
            // before its analyzer and executor are cleared.
            val frameAnalyzer = analysis.frameAnalyzer
            frameAnalyzer.reset()
            synchronized(frameAnalyzer.lock) {
              frameAnalyzer.analyzer = null
              frameAnalyzer.executor = null
            }
            // onAnalyzerRemoved runs only when an analyzer was active, so clearing twice does not
            // call it again.
            if (analysis.activeAnalyzer != null) {
              analysis.onAnalyzerRemoved()
            }
            analysis.activeAnalyzer = null
          }
          // The host is notified only after both locks are released.
          host.notifyCallback(
            BarcodeScannerFragment::class.java,
            com.google.firebase.messaging.m_2(code),
          )
        }
        Unit
      }

      13 -> {
        val node = b as OffsetPlacementNode
        val placeable = c as androidx.compose.ui.layout.e1_2
        val scope = input as androidx.compose.ui.layout.e1_2.a_2
        // rtlAware selects placement call v instead of r, and both get x and y converted through
        // scope.p0.
        if (node.rtlAware) {
          androidx.compose.ui.layout.e1_2.a_2.v(
            scope,
            placeable,
            scope.p0(node.x),
            scope.p0(node.y),
          )
        } else {
          androidx.compose.ui.layout.e1_2.a_2.r(
            scope,
            placeable,
            scope.p0(node.x),
            scope.p0(node.y),
          )
        }
        Unit
      }

      14 -> {
        val painter = b as Painter
        val colorFilter = c as androidx.compose.ui.graphics.c0_2
        val cacheScope = input as androidx.compose.ui.draw.d_2
        // Returns whatever cacheScope.d gives for a j2_2 holding the painter and the color filter.
        cacheScope.d(androidx.compose.runtime.j2_2(10, painter, colorFilter))
      }

      else -> {
        // Any a outside 0 to 14 lands here and inserts the templates with the given connection.
        val dao = b as MetroTemplateDaoImpl
        val metroTemplates = c as MetroTemplates
        val connection = input as DatabaseConnection
        dao.insertAdapter.insert(connection, metroTemplates)
        Unit
      }
    }
  }
}
