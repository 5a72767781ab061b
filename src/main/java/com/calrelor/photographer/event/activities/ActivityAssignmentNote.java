/*
 * Edits an assignment's note as HTML in a rich-text editor. Saving re-sends the whole assignment
 * with only the note replaced. The save icon is enabled only while the editor's HTML differs from
 * noteHtml, and that enabled state also serves as the unsaved-changes flag that the toolbar arrow
 * and the back key check before leaving. When HomeActivity reports an expired plan, a save attempt
 * shows a plan-expired dialog instead. A successful "Update_Assignment" reply returns RESULT_OK
 * with the caller's currentOption, while onUpdate only hides the progress dialog.
 */
package com.calrelor.photographer.event.activities;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.calrelor.photographer.R;
import com.calrelor.photographer.activities.HomeActivity;
import com.calrelor.photographer.utility.customfonts.CustomTextQuestrial;

import java.util.HashMap;

import api2.ApiClient;
import app.binding.AssignmentNoteBinding;
import jp.wasabeef.richeditor.RichEditor;
import app.model2.AssignmentStore;
import network.EventCallback;
import app.ui.PlanDialogs;
import app.ui.PrefsHelper;

public class ActivityAssignmentNote extends AppCompatActivity implements EventCallback, View.OnClickListener {

    AssignmentNoteBinding binding;
    PlanDialogs loader = PlanDialogs.getInstance();
    ApiClient presenter = ApiClient.getInstance();
    /**
     * Baseline HTML that the editor is compared against. It starts as the note from the intent and
     * is replaced with the editor contents whenever a save is sent.
     */
    String noteHtml = "";
    boolean isFontTabOpen = false;
    boolean isColorTabOpen = false;
    boolean isSizeTabOpen = false;
    boolean isListTabOpen = false;
    boolean isAlignTabOpen = false;
    PrefsHelper settings = PrefsHelper.getInstance();
    /**
     * Pixel size of the dp_1 dimension. The seek bar progress is added to it to give the editor
     * font size.
     */
    int baseFontSize;
    int spacing;
    HashMap<String, Object> event;
    String currentOption;
    boolean isEditMode = false;
    /**
     * Kept in a field so that closeAfterRenew can dismiss it from the renew button handler.
     */
    Dialog expiredDialog;

    /**
     * Requires an intent carrying an "event" map whose oldAssignmentKey entry is a Boolean, plus
     * extras with "currentOption"; unboxing a missing entry throws.
     */
    private void initViews() {
        // The underline button is hidden, although its click listener is still registered below.
        binding.icImageUnderline.setVisibility(View.GONE);

        settings.init(this);
        loader.setup(this);
        // The presenter is given this activity, which implements EventCallback, before any request
        // is made.
        presenter.init(this, this);
        event = (HashMap<String, Object>) getIntent().getSerializableExtra("event");
        currentOption = getIntent().getExtras().getString("currentOption");
        isEditMode = (boolean) event.get(AssignmentStore.oldAssignmentKey);
        noteHtml = String.valueOf(event.get(AssignmentStore.assignmentNoteKey));

        int dp10 = (int) getResources().getDimension(R.dimen.dp_10);
        int dp30 = (int) getResources().getDimension(R.dimen.dp_30);
        spacing = (int) getResources().getDimension(R.dimen.dp_8);
        baseFontSize = (int) getResources().getDimension(R.dimen.dp_1);

        binding.editAssignmentNote.setPadding(dp10, dp10, dp10, dp30);
        binding.editAssignmentNote.setTextColor(getResources().getColor(R.color.text_color_dark));
        // An empty note shows placeholder text instead of loading HTML into the editor.
        if (!noteHtml.equals("")) {
            binding.editAssignmentNote.setHtml(noteHtml);
        } else {
            binding.editAssignmentNote.setPlaceholder("Assignments Notes For Example: Customer Special Request, To Do List, Equipments");
        }
        // Save starts disabled and grey and becomes active only after an edit that differs from
        // noteHtml.
        binding.editAssignmentNote.setEditorFontSize(18);
        binding.imageSubmitNote.setColorFilter(ContextCompat.getColor(this, R.color.dark_grey), android.graphics.PorterDuff.Mode.SRC_IN);
        binding.imageSubmitNote.setEnabled(false);

        binding.toolbarAssignmentNote.setNavigationIcon(R.drawable.ic_arrow_back_black);
        binding.toolbarAssignmentNote.setTitleTextColor(getResources().getColor(R.color.text_color_dark));

        binding.toolbarAssignmentNote.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An enabled save icon means there are unsaved edits, so the user is asked before
                // the screen closes.
                if (binding.imageSubmitNote.isEnabled()) {
                    confirmDiscard();
                } else {
                    finish();
                }
            }
        });

        binding.editAssignmentNote.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String html) {

                // Editing back to exactly the baseline HTML disables save again, so an edit
                // followed by an undo does not trigger the discard prompt.
                if (noteHtml.equals(html)) {
                    updateSaveButton(false);
                } else {
                    updateSaveButton(true);
                }

                if (!html.equals("")) {
                    // The 1000 limit counts HTML characters including markup and only shows a
                    // warning; saveNote does not check it. An empty editor leaves the warning's
                    // visibility unchanged.
                    if (html.length() > 1000) {
                        binding.textLimitExceeded.setVisibility(View.VISIBLE);
                    } else {
                        binding.textLimitExceeded.setVisibility(View.GONE);
                    }
                }
            }
        });

        // The progress overlay covers the editor until it reports it is ready; if isReady is
        // false, the overlay stays visible.
        binding.layoutProgress.setVisibility(View.VISIBLE);
        binding.editAssignmentNote.setOnInitialLoadListener(new RichEditor.AfterInitialLoadListener() {
            @Override
            public void onAfterInitialLoad(boolean isReady) {
                if (isReady) {
                    binding.layoutProgress.setVisibility(View.GONE);
                }
            }
        });

        binding.imageSubmitNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The plan state is checked on every tap, so an expired plan blocks saving even
                // when there are edits.
                if (HomeActivity.isPlanExpired()) {
                    showPlanExpiredDialog();
                } else {
                    saveNote();
                }
            }
        });

        // Progress runs from 0 to 5, so the font size ranges from baseFontSize to baseFontSize +
        // 5. For example, if dp_1 resolves to 3 pixels, a progress of 2 gives a size of 5.
        binding.seekbarTextSize.setMax(5);
        binding.seekbarTextSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int fontSize = baseFontSize+progress;
                binding.editAssignmentNote.setFontSize(fontSize);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        binding.imageTextPlus.setOnClickListener(this);
        binding.imageTextMinus.setOnClickListener(this);
        binding.icImageBold.setOnClickListener(this);
        binding.icImageItalic.setOnClickListener(this);
        binding.icImageUnderline.setOnClickListener(this);
        binding.icImageStrikethrough.setOnClickListener(this);
        binding.icImageBullets.setOnClickListener(this);
        binding.icImageNumeric.setOnClickListener(this);
        binding.icImageColor.setOnClickListener(this);
        binding.icImageTextsize.setOnClickListener(this);
        binding.imageFontBlack.setOnClickListener(this);
        binding.imageFontBlue.setOnClickListener(this);
        binding.imageFontGreen.setOnClickListener(this);
        binding.imageFontOrange.setOnClickListener(this);
        binding.imageFontPink.setOnClickListener(this);
        binding.imageFontRed.setOnClickListener(this);
        binding.imageFontYellow.setOnClickListener(this);
    }

    /**
     * Dismisses the dialog, sets HomeActivity's static pendingCouponSheet flag and closes the
     * screen without saving the note.
     */
    private void closeAfterRenew(View view) {
        expiredDialog.dismiss();
        HomeActivity.pendingCouponSheet = true;
        finish();
    }

    private void showPlanExpiredDialog() {
        expiredDialog = new Dialog(this);
        expiredDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        expiredDialog.setContentView(R.layout.dialog_plan_expire);
        Button renewBtn = expiredDialog.findViewById(R.id.btn_renew);
        CustomTextQuestrial txtMsg = expiredDialog.findViewById(R.id.txt_msg);
        // Inserts HomeActivity.planExpiryDate into the message exactly as it is stored.
        txtMsg.setText("Your Studiora Professional plan has expired on " + HomeActivity.planExpiryDate + ". Please renew to continue enjoying Professional Plan benefits");
        renewBtn.setOnClickListener(v -> closeAfterRenew(v));
        expiredDialog.show();
    }

    private void saveNote() {
        // An empty editor is refused with a toast and nothing is sent.
        if (!binding.editAssignmentNote.getHtml().equals("")) {
            loader.showProgress("");
            // noteHtml is updated before the request is made, so it becomes the new baseline
            // whether or not the save succeeds.
            noteHtml = binding.editAssignmentNote.getHtml();
            // Every field except the note is echoed from the intent map via String.valueOf, so the
            // amounts and reminder values go back unchanged and an absent key is sent as the text
            // "null".
            presenter.updateAssignment(
                    presenter.createAssignmentJson(
                            String.valueOf(event.get(AssignmentStore.customerNameKey)),
                            String.valueOf(event.get(AssignmentStore.customerMobileKey)),
                            String.valueOf(event.get(AssignmentStore.customerEmailKey)),
                            String.valueOf(event.get(AssignmentStore.customerAddressKey)),
                            String.valueOf(event.get(AssignmentStore.assignmentAddressKey)),
                            String.valueOf(event.get(AssignmentStore.assignmentNameKey)),
                            String.valueOf(event.get(AssignmentStore.assignmentDateTimeKey)),
                            String.valueOf(event.get(AssignmentStore.assignmentStatusKey)),
                            String.valueOf(event.get(AssignmentStore.contactPerson1NameKey)),
                            String.valueOf(event.get(AssignmentStore.contactPerson1MobileKey)),
                            String.valueOf(event.get(AssignmentStore.contactPerson2NameKey)),
                            String.valueOf(event.get(AssignmentStore.contactPerson2MobileKey)),
                            String.valueOf(event.get(AssignmentStore.assignToNameKey)),
                            String.valueOf(event.get(AssignmentStore.assignToHandleKey)),
                            noteHtml,
                            String.valueOf(event.get(AssignmentStore.totalAmountKey)),
                            String.valueOf(event.get(AssignmentStore.reminderBeforeDaysKey)),
                            String.valueOf(event.get(AssignmentStore.reminderDateKey)),
                            isEditMode
                    ),
                    String.valueOf(event.get(AssignmentStore.idKey))
            );
        } else {
            Toast.makeText(this, "Enter Notes!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Applies one colour, given as a colour resource id, to the eight formatting icons; onCreate
     * calls it with dark grey.
     */
    private void tintToolbarIcons(int color) {
        int colorFilter = ContextCompat.getColor(this, color);
        binding.icImageBold.setColorFilter(colorFilter, android.graphics.PorterDuff.Mode.SRC_IN);
        binding.icImageBullets.setColorFilter(colorFilter, android.graphics.PorterDuff.Mode.SRC_IN);
        binding.icImageColor.setColorFilter(colorFilter, android.graphics.PorterDuff.Mode.SRC_IN);
        binding.icImageItalic.setColorFilter(colorFilter, android.graphics.PorterDuff.Mode.SRC_IN);
        binding.icImageNumeric.setColorFilter(colorFilter, android.graphics.PorterDuff.Mode.SRC_IN);
        binding.icImageStrikethrough.setColorFilter(colorFilter, android.graphics.PorterDuff.Mode.SRC_IN);
        binding.icImageTextsize.setColorFilter(colorFilter, android.graphics.PorterDuff.Mode.SRC_IN);
        binding.icImageUnderline.setColorFilter(colorFilter, android.graphics.PorterDuff.Mode.SRC_IN);
    }

    /**
     * Enabled state and tint always change together: primary colour while there are unsaved edits,
     * dark grey otherwise.
     */
    private void updateSaveButton(boolean enabled) {
        if (enabled) {
            binding.imageSubmitNote.setEnabled(true);
            binding.imageSubmitNote.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), android.graphics.PorterDuff.Mode.SRC_IN);
        } else {
            binding.imageSubmitNote.setEnabled(false);
            binding.imageSubmitNote.setColorFilter(ContextCompat.getColor(this, R.color.dark_grey), android.graphics.PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Yes runs saveNote, so the screen closes only when the update reply succeeds, and an empty
     * note leaves it open with a toast. No closes without saving.
     */
    private void confirmDiscard() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Do you want to save changes?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                saveNote();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AssignmentNoteBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // initViews must run after setContentView because it reads the intent and wires listeners
        // on the bound views.
        initViews();

        tintToolbarIcons(R.color.dark_grey);
    }

    @Override
    public void onEvent(String data, String tag) {
        switch (tag) {
            // A success reply is the only path that returns RESULT_OK; every other exit finishes
            // without setting a result.
            case "Update_Assignment":
                loader.dismissProgress();
                Toast.makeText(this, "Note Updated!", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                intent.putExtra("currentOption", currentOption);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * On a failure reply, the progress dialog closes with no message and the edits stay in the
     * editor, with save still enabled.
     */
    @Override
    public void onUpdate(String data, String tag) {
        switch (tag) {
            case "Update_Assignment":
                loader.dismissProgress();
                break;
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.image_text_plus:
                // setProgress also fires onProgressChanged, which applies the same size, so the
                // size is set twice with the same value.
                if (binding.seekbarTextSize.getProgress() < 6) {
                    binding.seekbarTextSize.setProgress(binding.seekbarTextSize.getProgress() + 1);
                    int fontSize = baseFontSize+binding.seekbarTextSize.getProgress();
                    binding.editAssignmentNote.setFontSize(fontSize);
                }
                break;

            case R.id.image_text_minus:
                if (binding.seekbarTextSize.getProgress() > 0) {
                    binding.seekbarTextSize.setProgress(binding.seekbarTextSize.getProgress() - 1);
                    int fontSize = baseFontSize+binding.seekbarTextSize.getProgress();
                    binding.editAssignmentNote.setFontSize(fontSize);
                }
                break;

            case R.id.ic_image_bold:
                binding.editAssignmentNote.setBold();
                break;

            case R.id.ic_image_ittalic:
                binding.editAssignmentNote.setItalic();
                break;


            case R.id.ic_image_underline:
                binding.editAssignmentNote.setUnderline();
                break;

            case R.id.ic_image_strikethrough:
                binding.editAssignmentNote.setStrikeThrough();
                break;

            case R.id.ic_image_bullets:
                binding.editAssignmentNote.setBullets();
                break;

            case R.id.ic_image_numeric:
                binding.editAssignmentNote.setNumbers();
                break;

            case R.id.ic_image_color:
                // The colour palette and the size bar are never shown together. Opening one hides
                // the other, and tapping the same icon again hides it.
                if (binding.layoutColors.getVisibility() == View.VISIBLE) {
                    binding.layoutColors.setVisibility(View.GONE);
                } else {
                    binding.layoutSeekbar.setVisibility(View.GONE);
                    binding.layoutColors.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.ic_image_textsize:
                if (binding.layoutSeekbar.getVisibility() == View.VISIBLE) {
                    binding.layoutSeekbar.setVisibility(View.GONE);
                } else {
                    binding.layoutColors.setVisibility(View.GONE);
                    binding.layoutSeekbar.setVisibility(View.VISIBLE);

                }
                break;

            // Each colour choice closes the palette and sets the editor's text colour.
            case R.id.image_font_black:
                binding.layoutColors.setVisibility(View.GONE);
                binding.editAssignmentNote.setTextColor(getResources().getColor(R.color.font_color_black));
                break;

            case R.id.image_font_blue:
                binding.layoutColors.setVisibility(View.GONE);
                binding.editAssignmentNote.setTextColor(getResources().getColor(R.color.font_color_blue));
                break;

            case R.id.image_font_green:
                binding.layoutColors.setVisibility(View.GONE);
                binding.editAssignmentNote.setTextColor(getResources().getColor(R.color.font_color_green));
                break;

            case R.id.image_font_red:
                binding.layoutColors.setVisibility(View.GONE);
                binding.editAssignmentNote.setTextColor(getResources().getColor(R.color.font_color_red));
                break;

            case R.id.image_font_pink:
                binding.layoutColors.setVisibility(View.GONE);
                binding.editAssignmentNote.setTextColor(getResources().getColor(R.color.font_color_pink));
                break;

            case R.id.image_font_orange:
                binding.layoutColors.setVisibility(View.GONE);
                binding.editAssignmentNote.setTextColor(getResources().getColor(R.color.font_color_orange));
                break;

            case R.id.image_font_yellow:
                binding.layoutColors.setVisibility(View.GONE);
                binding.editAssignmentNote.setTextColor(getResources().getColor(R.color.font_color_yellow));
                break;
        }
    }

    /**
     * Receives every key press, but only the back key acts, using the same unsaved-changes check
     * as the toolbar arrow.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (binding.imageSubmitNote.isEnabled()) {
                    confirmDiscard();
                } else {
                    finish();
                }
                break;
        }
        return false;
    }
}
