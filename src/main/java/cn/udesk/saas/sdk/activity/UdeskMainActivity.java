/*
 * Hosts one fragment, named by the intent extra tag_fragment_name and built with a copy of the
 * tag_data bundle, in the udesk_base_fragment container, and wires a navigation bar around it.
 * Clicks on the left and right of the bar are passed to the hosted fragment, which must subclass
 * UdeskMainFragment. The left click falls back to normal back handling unless the fragment handles
 * it. The public setters let the fragment change the bar's texts and show a status line.
 */
package cn.udesk.saas.sdk.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

@SuppressLint({"NewApi"})
public class UdeskMainActivity extends UdeskBaseActivity
  implements View.OnClickListener
{
  private int baseFragmentId;
  private TextView tvNavState;
  private TextView tvNaviLeft;
  private TextView tvNaviRight;
  private TextView tvNaviTitle;

  // This must run after setContentView, since it looks the bar up in the inflated layout. The
  // extras tag_navi_back_text and tag_navi_center_title replace the default texts only when they
  // are non-empty.
  private void initNavigation(Intent intent)
  {
    View naviBar = findViewById(this.mResIDLoader.getResIdID("udesk_navi_bar"));
    this.tvNaviLeft = ((TextView)naviBar.findViewById(this.mResIDLoader.getResIdID("udesk_navi_left")));
    this.tvNaviLeft.setOnClickListener(this);
    CharSequence backText = intent.getCharSequenceExtra("tag_navi_back_text");
    if (!TextUtils.isEmpty(backText))
      this.tvNaviLeft.setText(backText);
    this.tvNaviRight = ((TextView)naviBar.findViewById(this.mResIDLoader.getResIdID("udesk_navi_right")));
    this.tvNaviRight.setOnClickListener(this);
    this.tvNaviTitle = ((TextView)naviBar.findViewById(this.mResIDLoader.getResIdID("udesk_navi_title")));
    CharSequence title = intent.getCharSequenceExtra("tag_navi_center_title");
    if (!TextUtils.isEmpty(title))
      this.tvNaviTitle.setText(title);
    this.tvNavState = ((TextView)naviBar.findViewById(this.mResIDLoader.getResIdID("udesk_agent_state")));
  }

  // Back is pressed when no UdeskMainFragment is hosted, or when its onLeftClicked returns false.
  // A return of true means the fragment handled the click.
  private void leftClick()
  {
    Fragment fragment = getSupportFragmentManager().findFragmentById(this.baseFragmentId);
    if ((fragment == null) || (!(fragment instanceof UdeskMainFragment)) || (!((UdeskMainFragment)fragment).onLeftClicked()))
      onBackPressed();
  }

  private void rightClick()
  {
    Fragment fragment = getSupportFragmentManager().findFragmentById(this.baseFragmentId);
    if ((fragment != null) && ((fragment instanceof UdeskMainFragment)))
      ((UdeskMainFragment)fragment).onRightClicked();
  }

  @Override
  protected boolean isFragmentFullscreen()
  {
    return false;
  }

  @Override
  public void onClick(View v)
  {
    // Ids are looked up by name through mResIDLoader on each click and compared with the clicked
    // view's id.
    if (v.getId() == this.mResIDLoader.getResIdID("udesk_navi_left"))
      leftClick();
    else if (v.getId() == this.mResIDLoader.getResIdID("udesk_navi_right"))
      rightClick();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    this.baseFragmentId = this.mResIDLoader.getResIdID("udesk_base_fragment");
    setContentView(this.mResIDLoader.getResLayoutID("udesk_activity_base"));
    Intent intent = getIntent();
    String fragmentName = intent.getStringExtra("tag_fragment_name");
    // Creation is skipped when savedInstanceState exists, since the fragment manager restores the
    // earlier fragment and a second copy would replace it.
    if ((savedInstanceState == null) && (!TextUtils.isEmpty(fragmentName)))
    {
      Bundle args = null;
      if (getIntent() != null)
      {
        Bundle data = getIntent().getBundleExtra("tag_data");
        if (data != null)
          args = new Bundle(data);
      }
      Fragment fragment = Fragment.instantiate(this, fragmentName, args);
      // A fragment of any other type stops startup with a RuntimeException before it is attached.
      if (!(fragment instanceof UdeskMainFragment))
        throw new RuntimeException(" your Fragment must be a subclass of " + UdeskMainFragment.class.getName());
      getSupportFragmentManager().beginTransaction().replace(this.baseFragmentId, fragment).commit();
    }
    // Navigation is set up on every create, including restores, because the bar views are new each
    // time.
    initNavigation(intent);
  }

  public void setNavigatStatus(CharSequence text)
  {
    // The status view becomes visible on its first call. Calls made before initNavigation has run
    // change nothing.
    if (this.tvNavState != null)
    {
      this.tvNavState.setVisibility(View.VISIBLE);
      this.tvNavState.setText(text);
    }
  }

  public void setNavigationLeft(CharSequence text, Drawable icon)
  {
    this.tvNaviLeft.setText(text);
  }

  public void setNavigationRight(CharSequence text, Drawable icon)
  {
    this.tvNaviRight.setText(text);
  }

  public void setNavigationTitle(CharSequence text)
  {
    this.tvNaviTitle.setText(text);
  }
}
