/*
 * Stores an integer chosen with a seek bar in a dialog and displays it shifted down by 10. The raw
 * progress is what gets persisted, and only when the dialog is confirmed.
 */
package com.quametor;

import android.content.Context;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixvaro.bluebubble.R;

public final class SeekBarPreference extends DialogPreference implements SeekBar.OnSeekBarChangeListener
{
  private SeekBar seekBar;
  private TextView valueText;
  
  public SeekBarPreference(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
  
  @Override
  protected void onBindDialogView(View view)
  {
    super.onBindDialogView(view);
    
    seekBar = (SeekBar)view.findViewById(R.id.seekBar1);
    // With nothing stored, the progress starts at 10, which is displayed as 0.
    seekBar.setProgress(getPersistedInt(10));//Default value
    valueText = (TextView)view.findViewById(R.id.textView1);
    valueText.setText("" + (seekBar.getProgress() - 10));
    
    seekBar.setOnSeekBarChangeListener(this);
  }
    
  @Override
  protected void onDialogClosed(boolean positiveResult)
  {
    if(positiveResult)
    {
      // Saves the raw progress, for example 25, which the dialog displayed as 15; cancelling keeps
      // the old value.
      persistInt(seekBar.getProgress());
    }
  }
    
  @Override
  public void onProgressChanged(SeekBar seek, int newValue, boolean fromTouch)
  {
      // Uses the same minus-10 offset so the label stays in step with the bar.
      valueText.setText("" + (newValue - 10));
  }

  @Override
  public void onStartTrackingTouch(SeekBar seek)
  {
  }

  @Override
  public void onStopTrackingTouch(SeekBar seek)
  {
  }
}
