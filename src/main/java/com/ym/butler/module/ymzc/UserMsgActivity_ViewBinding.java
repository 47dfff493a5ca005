/*
 * Connects a user-info activity to its inflated layout. The constructor finds two text views and
 * seven clickable views under the source view and stores the text views in the target's fields. It
 * gives each clickable view a debouncing listener that forwards the click to the target's
 * onViewClicked. The clickable views are kept in fields so that unbind can later detach their
 * listeners. unbind clears the target, its fields and every listener, and a second call throws
 * IllegalStateException.
 */
package com.ym.butler.module.ymzc;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ym.butler.R;

public class UserMsgActivity_ViewBinding implements Unbinder {
   /**
    * The activity whose fields and click handler are bound; unbind sets it to null, and that is
    * how a second unbind is detected.
    */
   private UserMsgActivity target;
   /**
    * These views are stored only so that unbind can remove their listeners; the activity has no
    * fields for them.
    */
   private View myOrderView;
   private View bankCardView;
   private View commonProblemView;
   private View onlineServiceView;
   private View privacyArguView;
   private View aboutUsView;
   private View accoView;

   public UserMsgActivity_ViewBinding(final UserMsgActivity target, View source) {
      this.target = target;
      // findRequiredViewAsType throws if the id is missing or the view is not a TextView; the
      // description string is only used in that error message.
      target.userInfoIsAuth = Utils.findRequiredViewAsType(source, R.id.user_info_isAuth, "field 'userInfoIsAuth'", TextView.class);
      target.userInfoVersionName = Utils.findRequiredViewAsType(source, R.id.user_info_version_name, "field 'userInfoVersionName'", TextView.class);
      // All seven clickable views share one handler, so the target has to tell them apart by the
      // view passed in.
      View view = Utils.findRequiredView(source, R.id.user_info_myOrder, "method 'onViewClicked'");
      this.myOrderView = view;
      // The debouncing listener drops a tap that arrives right after another one, so the handler
      // does not run twice for a double tap.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onViewClicked(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.user_info_bank_card, "method 'onViewClicked'");
      this.bankCardView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onViewClicked(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.user_info_common_problem, "method 'onViewClicked'");
      this.commonProblemView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onViewClicked(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.user_info_online_service, "method 'onViewClicked'");
      this.onlineServiceView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onViewClicked(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.user_info_privacy_argu, "method 'onViewClicked'");
      this.privacyArguView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onViewClicked(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.user_info_about_us, "method 'onViewClicked'");
      this.aboutUsView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onViewClicked(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.user_info_acco, "method 'onViewClicked'");
      this.accoView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onViewClicked(v);
         }
      });
   }

   @Override
   public void unbind() {
      // Reading the field into a local keeps the null check and the clearing below on the same
      // reference.
      UserMsgActivity target = this.target;
      if (target != null) {
         // Clearing target first makes any later unbind call take the else branch.
         this.target = null;
         target.userInfoIsAuth = null;
         target.userInfoVersionName = null;
         // Each anonymous listener captures the activity, so a listener left on a view would keep
         // the activity reachable; the listeners are removed before the view references are
         // dropped.
         this.myOrderView.setOnClickListener(null);
         this.myOrderView = null;
         this.bankCardView.setOnClickListener(null);
         this.bankCardView = null;
         this.commonProblemView.setOnClickListener(null);
         this.commonProblemView = null;
         this.onlineServiceView.setOnClickListener(null);
         this.onlineServiceView = null;
         this.privacyArguView.setOnClickListener(null);
         this.privacyArguView = null;
         this.aboutUsView.setOnClickListener(null);
         this.aboutUsView = null;
         this.accoView.setOnClickListener(null);
         this.accoView = null;
      } else {
         // Guards against unbinding twice.
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
