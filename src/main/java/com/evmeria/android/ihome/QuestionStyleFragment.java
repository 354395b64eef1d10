/*
 * Fragment that lets the parent pick the question style from math, big-number and idiom. Each
 * style has a radio button and a row, and both are routed to onClick. onClick applies the style
 * through QuestionDialogManager, redraws the checks and the info image, then notifies the
 * listener. When the view is created, the saved style is read from PrefsStore, with big-number as
 * the default, to set the initial check.
 */
package com.evmeria.android.ihome;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.evmeria.android.ihomehd.R;

public final class QuestionStyleFragment extends Fragment implements View.OnClickListener {
   private RadioButton bigNumberRadio;

   private RadioButton idiomRadio;

   /**
    * Set by setStyleListener and may be null; in that case clicks still apply the style but nobody
    * is notified.
    */
   public QuestionStyleListener listener;

   private RadioButton mathRadio;

   private View rootView;

   private ImageView infoImage;

   private View findView( int id ) {
      return rootView.findViewById( id );
   }

   /**
    * Clears all three radios first so exactly one ends up checked. Any unknown style string falls
    * back to big-number, so "Foo" checks big-number and shows its image.
    */
   private void updateQuestionStyle( String style ) {
      mathRadio.setChecked( false );
      bigNumberRadio.setChecked( false );
      idiomRadio.setChecked( false );

      if( "MathQuestion".equals( style ) ) {
         mathRadio.setChecked( true );
         infoImage.setImageResource( R.drawable.question_math );
      } else if( "BigNumberQuestion".equals( style ) ) {
         bigNumberRadio.setChecked( true );
         infoImage.setImageResource( R.drawable.question_bignumber );
      } else if( "IdiomQuestion".equals( style ) ) {
         idiomRadio.setChecked( true );
         infoImage.setImageResource( R.drawable.question_idiom );
      } else {
         bigNumberRadio.setChecked( true );
         infoImage.setImageResource( R.drawable.question_bignumber );
      }
   }

   public final void setStyleListener( QuestionStyleListener questionStyleListener ) {
      listener = questionStyleListener;
   }

   @Override
   public final void onClick( View v ) {
      // Each row id shares a case with its radio id, so a tap on either applies the same style.
      switch( v.getId() ) {
         default:
            break;
         case R.id.questionstyle_math_rl:
         case R.id.questionstyle_math_rb:
            QuestionDialogManager.applyStyle("MathQuestion");
            updateQuestionStyle("MathQuestion");
            infoImage.setImageResource( R.drawable.question_math );
            break;
         case R.id.questionstyle_bignumber_rl:
         case R.id.questionstyle_bignumber_rb:
            QuestionDialogManager
                     .applyStyle("BigNumberQuestion");
            updateQuestionStyle("BigNumberQuestion");
            infoImage.setImageResource( R.drawable.question_bignumber );
            break;
         case R.id.questionstyle_idiom_rl:
         case R.id.questionstyle_idiom_rb:
            QuestionDialogManager.applyStyle("IdiomQuestion");
            updateQuestionStyle("IdiomQuestion");
            infoImage.setImageResource( R.drawable.question_idiom );
            break;
      }
      // Runs after the switch for any click, so the listener hears of every tap, even one that
      // reselects the current style.
      if( listener != null )
         listener.onQuestionStyleChanged();
   }

   @Override
   public final void onCreate( Bundle bundle ) {
      super.onCreate( bundle );
   }

   @Override
   public final View onCreateView( LayoutInflater layoutInflater,
            ViewGroup viewGroup, Bundle bundle ) {
      // Inflated with a null root, so the view is not attached here; the fragment manager adds the
      // returned view to its container.
      rootView = layoutInflater.inflate(
               R.layout.parents_center_questionstyle_fragment, null );
      infoImage = (ImageView)findView(R.id.questionstyle_info_iv);
      mathRadio = (RadioButton) findView( R.id.questionstyle_math_rb );
      bigNumberRadio = (RadioButton) findView( R.id.questionstyle_bignumber_rb );
      idiomRadio = (RadioButton) findView( R.id.questionstyle_idiom_rb );
      mathRadio.setOnClickListener( this );
      bigNumberRadio.setOnClickListener( this );
      idiomRadio.setOnClickListener( this );
      findView( R.id.questionstyle_math_rl ).setOnClickListener( this );
      findView( R.id.questionstyle_bignumber_rl ).setOnClickListener( this );
      findView( R.id.questionstyle_idiom_rl ).setOnClickListener( this );
      // The stored class name picks the initial check. When none is stored, big-number is used,
      // the same as the fallback in updateQuestionStyle.
      String classname = PrefsStore.getString(
               "question_style_classname", "BigNumberQuestion" );
      updateQuestionStyle( classname );
      return rootView;
   }

   public QuestionStyleFragment() {
      super();
   }
}
