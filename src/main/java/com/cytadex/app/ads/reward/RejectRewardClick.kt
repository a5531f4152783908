package com.cytadex.app.ads.reward

import admodel.RewardOffer
import android.view.View

/** The reward offer's decline button: records the refusal and closes the screen without a reward. */
class RejectRewardClick(
    private val activity: AbstractRewardOfferActivity<*, *>,
    private val offer: RewardOffer,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.trackRewardOffer("ad_reward_rejected", offer)
        activity.finish()
    }
}
