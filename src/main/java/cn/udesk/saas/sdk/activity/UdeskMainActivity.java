package cn.udesk.saas.sdk.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/**
 * Hosts the fragment named by "tag_fragment_name" in udesk_base_fragment and forwards navigation
 * bar clicks to it.
 */
@SuppressLint({"NewApi"})
public class UdeskMainActivity extends UdeskBaseActivity
  implements View.OnClickListener
{
  private int baseFragmentId;
  private TextView tvNavState;
  private TextView tvNaviLeft;
  private TextView tvNaviRight;
  private TextView tvNaviTitle;

  private void initNavigation(Intent paramIntent)
  {
    View localView = findViewById(this.mResIDLoader.getResIdID("udesk_navi_bar"));
    this.tvNaviLeft = ((TextView)localView.findViewById(this.mResIDLoader.getResIdID("udesk_navi_left")));
    this.tvNaviLeft.setOnClickListener(this);
    // Intent extras replace the back text and the title only when they are non-empty.
    CharSequence localCharSequence1 = paramIntent.getCharSequenceExtra("tag_navi_back_text");
    if (!TextUtils.isEmpty(localCharSequence1))
      this.tvNaviLeft.setText(localCharSequence1);
    this.tvNaviRight = ((TextView)localView.findViewById(this.mResIDLoader.getResIdID("udesk_navi_right")));
    this.tvNaviRight.setOnClickListener(this);
    this.tvNaviTitle = ((TextView)localView.findViewById(this.mResIDLoader.getResIdID("udesk_navi_title")));
    CharSequence localCharSequence2 = paramIntent.getCharSequenceExtra("tag_navi_center_title");
    if (!TextUtils.isEmpty(localCharSequence2))
      this.tvNaviTitle.setText(localCharSequence2);
    this.tvNavState = ((TextView)localView.findViewById(this.mResIDLoader.getResIdID("udesk_agent_state")));
  }

  private void leftClick()
  {
    // Falls back to onBackPressed unless a UdeskMainFragment consumes the click by returning true.
    Fragment localFragment = getSupportFragmentManager().findFragmentById(this.baseFragmentId);
    if ((localFragment == null) || (!(localFragment instanceof UdeskMainFragment)) || (!((UdeskMainFragment)localFragment).onLeftClicked()))
      onBackPressed();
  }

  private void rightClick()
  {
    // The right button has no default action.
    Fragment localFragment = getSupportFragmentManager().findFragmentById(this.baseFragmentId);
    if ((localFragment != null) && ((localFragment instanceof UdeskMainFragment)))
      ((UdeskMainFragment)localFragment).onRightClicked();
  }

  @Override
  protected boolean isFragmentFullscreen()
  {
    return false;
  }

  @Override
  public void onClick(View paramView)
  {
    // Ids are looked up by name through the loader, so they are compared at click time.
    if (paramView.getId() == this.mResIDLoader.getResIdID("udesk_navi_left"))
      leftClick();
    else if (paramView.getId() == this.mResIDLoader.getResIdID("udesk_navi_right"))
      rightClick();
  }

  @Override
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    this.baseFragmentId = this.mResIDLoader.getResIdID("udesk_base_fragment");
    setContentView(this.mResIDLoader.getResLayoutID("udesk_activity_base"));
    Intent localIntent = getIntent();
    String str = localIntent.getStringExtra("tag_fragment_name");
    // Only on a fresh start; on recreation the fragment manager restores the existing fragment,
    // and adding it again would duplicate it.
    if ((paramBundle == null) && (!TextUtils.isEmpty(str)))
    {
      Bundle localBundle = null;
      if (getIntent() != null)
      {
        Bundle localBundle2 = getIntent().getBundleExtra("tag_data");
        if (localBundle2 != null)
          localBundle = new Bundle(localBundle2);
      }
      Fragment localFragment = Fragment.instantiate(this, str, localBundle);
      // Any fragment that is not a UdeskMainFragment stops creation with a RuntimeException.
      if (!(localFragment instanceof UdeskMainFragment))
        throw new RuntimeException(" your Fragment must be a subclass of " + UdeskMainFragment.class.getName());
      getSupportFragmentManager().beginTransaction().replace(this.baseFragmentId, localFragment).commit();
    }
    // Must follow setContentView, because it finds the bar's views in that layout.
    initNavigation(localIntent);
  }

  public void setNavigatStatus(CharSequence paramCharSequence)
  {
    // Calls made before initNavigation are ignored; the label becomes visible on the first call.
    if (this.tvNavState != null)
    {
      this.tvNavState.setVisibility(View.VISIBLE);
      this.tvNavState.setText(paramCharSequence);
    }
  }

  public void setNavigationLeft(CharSequence paramCharSequence, Drawable paramDrawable)
  {
    this.tvNaviLeft.setText(paramCharSequence);
  }

  public void setNavigationRight(CharSequence paramCharSequence, Drawable paramDrawable)
  {
    this.tvNaviRight.setText(paramCharSequence);
  }

  public void setNavigationTitle(CharSequence paramCharSequence)
  {
    this.tvNaviTitle.setText(paramCharSequence);
  }
}
