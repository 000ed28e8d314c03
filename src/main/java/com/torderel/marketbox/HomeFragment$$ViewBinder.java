/*
 * Wires each view that HomeFragment marks with @Bind into the matching field, and clears those
 * fields again. bind looks up each id under the given source through the Finder, requires the view
 * to exist and casts it to the field's declared type. The quoted field name travels with each id
 * so that a failure can name the field. unbind sets the same fields back to null. Both methods
 * must list exactly the fields that carry @Bind in HomeFragment, or a field will be missed on bind
 * or left holding a view after unbind.
 */
package com.torderel.marketbox;

import android.view.View;

import butterknife.ButterKnife;

/**
 * ButterKnife finds this binder by adding the $$ViewBinder suffix to the target's class name. The
 * T bound lets it fill a HomeFragment or any subclass of it.
 */
public class HomeFragment$$ViewBinder<T extends  HomeFragment> implements ButterKnife.ViewBinder<T>{

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when the id is missing under source, so a layout without any one
        // of these ids fails during bind instead of leaving a null field. castView then casts to
        // the field's type; for example mBusinessOpportunityTv receives a RelativeLayout despite
        // its Tv suffix.
        target.mBusinessOpportunityTv = finder.castView((View) finder.findRequiredView(source,
                R.id.rl_business_opportunity, "field 'mBusinessOpportunityTv'"), R.id.rl_business_opportunity, "field 'mBusinessOpportunityTv'");
        target.mOpenTv = finder.castView((View) finder.findRequiredView(source,
                R.id.rl_open, "field 'mOpenTv'"), R.id.rl_open, "field 'mOpenTv'");
        target.mSupplyChainTv = finder.castView((View) finder.findRequiredView(source,
                R.id.rl_supply_chain, "field 'mSupplyChainTv'"), R.id.rl_supply_chain, "field 'mSupplyChainTv'");
        target.mBuyPosTv = finder.castView((View) finder.findRequiredView(source,
                R.id.rl_buy_pos, "field 'mBuyPosTv'"), R.id.rl_buy_pos, "field 'mBuyPosTv'");
        target.mBuyMaterialTv = finder.castView((View) finder.findRequiredView(source,
                R.id.rl_buy_material, "field 'mBuyMaterialTv'"), R.id.rl_buy_material, "field 'mBuyMaterialTv'");
        target.mNetworkCheckTv = finder.castView((View) finder.findRequiredView(source,
                R.id.tv_network_check, "field 'mNetworkCheckTv'"), R.id.tv_network_check, "field 'mNetworkCheckTv'");
        target.mNoticeIv = finder.castView((View) finder.findRequiredView(source,
                R.id.iv_notice, "field 'mNoticeIv'"), R.id.iv_notice, "field 'mNoticeIv'");
        target.mAuthStatusTv = finder.castView((View) finder.findRequiredView(source,
                R.id.tv_auth_status, "field 'mAuthStatusTv'"), R.id.tv_auth_status, "field 'mAuthStatusTv'");
        target.mRightArrowIv = finder.castView((View) finder.findRequiredView(source,
                R.id.iv_right_arrow, "field 'mRightArrowIv'"), R.id.iv_right_arrow, "field 'mRightArrowIv'");
        target.mAuthStatusRl = finder.castView((View) finder.findRequiredView(source,
                R.id.rl_auth_status, "field 'mAuthStatusRl'"), R.id.rl_auth_status, "field 'mAuthStatusRl'");
        target.mFragmentBanner = finder.castView((View) finder.findRequiredView(source,
                R.id.home_fragment_test_banner, "field 'mFragmentBanner'"), R.id.home_fragment_test_banner, "field 'mFragmentBanner'");
        target.mIvOpportunityRedPoint = finder.castView((View) finder.findRequiredView(source,
                R.id.iv_red_dot_for_opportunity, "field 'mIvOpportunityRedPoint'"), R.id.iv_red_dot_for_opportunity, "field 'mIvOpportunityRedPoint'");
        target.mIvRedDotForMoneybox = finder.castView((View) finder.findRequiredView(source,
                R.id.iv_red_dot_for_moneybox, "field 'mIvRedDotForMoneybox'"), R.id.iv_red_dot_for_moneybox, "field 'mIvRedDotForMoneybox'");
        target.mRlBusinessHsd = finder.castView((View) finder.findRequiredView(source,
                R.id.rl_business_hsd, "field 'mRlBusinessHsd'"), R.id.rl_business_hsd, "field 'mRlBusinessHsd'");
        target.mRlPinganBank = finder.castView((View) finder.findRequiredView(source,
                R.id.rl_pingan_bank, "field 'mRlPinganBank'"), R.id.rl_pingan_bank, "field 'mRlPinganBank'");
    }

    @Override
    public void unbind(T target) {
        // HomeFragment.onDestroyView calls ButterKnife.unbind, which lands here. Any code that
        // touches these fields afterwards sees null, which is why methods such as updateAuditCount
        // check the view first.
        target.mBusinessOpportunityTv = null;
        target.mOpenTv = null;
        target.mSupplyChainTv = null;
        target.mBuyPosTv = null;
        target.mBuyMaterialTv = null;
        target.mNetworkCheckTv = null;
        target.mNoticeIv = null;
        target.mAuthStatusTv = null;
        target.mRightArrowIv = null;
        target.mAuthStatusRl = null;
        target.mFragmentBanner = null;
        target.mIvOpportunityRedPoint = null;
        target.mIvRedDotForMoneybox = null;
        target.mRlBusinessHsd = null;
        target.mRlPinganBank = null;
    }
}
