package clicks

import admodel.RewardOffer
import android.view.View
import android.widget.Toast
import com.cytadex.app.ads.reward.AbstractRewardOfferActivity
import com.passportparking.mobile.transit.jta.R

/**
 * The reward offer's accept button: shows the rewarded ad, and once the user has earned the reward
 * stores it with the screen's reward manager and closes the screen.
 */
class EarnRewardClick(
    private val activity: AbstractRewardOfferActivity<*, *>,
    private val offer: RewardOffer,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.trackRewardOffer("ad_reward_clicked", offer)
        offer.ad.show(activity) {
            activity.getAdConfig().storeAd(activity)
            activity.trackRewardOffer("ad_reward_given", offer)
            Toast.makeText(activity, R.string.remove_ads_rv_popup_toast, Toast.LENGTH_LONG).show()
            activity.finish()
        }
    }
}
