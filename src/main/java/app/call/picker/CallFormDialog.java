/*
 * Builds a bottom-sheet form for the contact of a call and reports the result through
 * OnSaveListener. showDialog assembles the sheet: mode 2 shows only a nickname field, and other
 * modes show phone and name fields plus an address row that opens a province-and-city wheel
 * through showCityPicker. Contact data can come from typing, from a random device contact
 * (pickContact, after a READ_CONTACTS check using ContactPermissionRequester and
 * handlePermissionResult) or from the system contact picker, whose result arrives through
 * handleActivityResult. Province and city pass through SPUtils keys so that later dialogs reopen
 * on the stored choice.
 */
package app.call.picker;

import android.Manifest;
import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.norvitor.mujf.hsy.BaseActivity;
import com.blankj.utilcode.util.KeyboardUtils;
import com.picker.wheel.citypicker.CityPickerView;
import com.picker.wheel.citypicker.bean.CityBean;
import com.picker.wheel.citypicker.bean.DistrictBean;
import com.picker.wheel.citypicker.bean.ProvinceBean;
import com.picker.wheel.citypicker.impl.OnCityItemClickListener;
import com.picker.wheel.citypicker.util.CityConfig;
import com.norvitor.mujf.hsy.R;

import app.call.model.LabelledValue;
import com.blankj.utilcode.util.SPUtils;
import app.misc.AppUtils;
import app.misc.ContactsUtils;
import app.misc.DialogHelper;
import dialog.layer.AnimatorFactory;
import dialog.layer.DialogBuilder;
import dialog.layer.DialogLayer;

import java.util.List;
import java.util.Random;

public class CallFormDialog {
    public Activity activity;
    /**
     * The value 2 switches the sheet to nickname-only input; Save treats 1 as the phone-and-name
     * case and any other value as the nickname case.
     */
    public int mode;

    /**
     * Compared against "choose_fast_call_from" to decide whether the address comes from the
     * selectProvinceName and selectCityName preferences kept for fast calls.
     */
    public String source;
    public SPUtils prefs = SPUtils.getInstance();

    /**
     * edited becomes true on Save and changed becomes true when a city is picked; only when both
     * hold does the shown address come from the changedProvinceName and changedCityName
     * preferences that Save writes.
     */
    public boolean edited = false;
    public boolean changed = false;

    public OnSaveListener listener;
    public CityPickerView cityPicker;
    /**
     * Reset on every show and set by a wheel pick; while it is true, showCityPicker keeps the
     * picked names instead of falling back to the defaults.
     */
    public boolean hasPickedCity = false;
    public String provinceName = "北京";//默认的省
    public String cityName = "北京";// 默认的市
    /**
     * Read once at construction; Save refreshes it to province plus city only when a listener is
     * set.
     */
    public String fastCallAddress = prefs.getString("fastCallAddress", "北京");
    /**
     * Computed from the default names at construction and assigned nowhere else in this class, so
     * the reload in showDialog does not alter it.
     */
    public String fullAddress = provinceName + cityName;// 默认的省市
    /**
     * Passed as the last onSave argument; this class never changes it from -1.
     */
    public int selectedIndex = -1;

    /**
     * Prefill values set through the setters before showDialog; Save and the contact paths also
     * overwrite them, so a reopened sheet shows the last saved contact.
     */
    public String contactName;
    public String contactPhone;
    public TextView addressView;

    public EditText phoneInput;
    public EditText nameInput;
    public EditText nicknameInput;
    public CityConfig cityConfig;

    public CallFormDialog(Activity activity, int mode, String source) {
        this.activity = activity;
        this.mode = mode;
        this.source = source;
        // The wheel is initialised once per form, and showCityPicker gives it a new config each
        // time it opens.
        cityPicker = new CityPickerView();
        cityPicker.init(activity);
    }

    public void showDialog() {
        // Once a fast-call choice has been saved, the form starts from the stored select names
        // instead of the defaults.
        if (prefs.getBoolean("haveEdited", false)) {
            provinceName = prefs.getString("selectProvinceName");
            cityName = prefs.getString("selectCityName");
        }

        DialogBuilder dialogBuilder = DialogBuilder.create(activity);
        dialogBuilder.contentView(R.layout.dialog_from_call);
        dialogBuilder.cancelableOnTouchOutside(false);
        dialogBuilder.backgroundColorInt(ContextCompat.getColor(activity, R.color.bg_90000));
        dialogBuilder.gravity(Gravity.BOTTOM);
        dialogBuilder.contentAnimator(new DialogLayer.DialogAnimListener() {
            @Override
            public Animator inAnim(View view) {
                return AnimatorFactory.createSlideInAnimator(view);

            }

            @Override
            public Animator outAnim(View view) {
                return AnimatorFactory.createSlideOutAnimator(view);
            }
        });
        dialogBuilder.onVisibleChangeListener(new DialogLayer.DialogStateListener() {
            @Override
            public void onShow(DialogBuilder dialog) {
                // Clearing this on each show makes the next picker opening start from the defaults
                // or the stored names, rather than from a pick made during an earlier showing.
                hasPickedCity = false;
                KeyboardUtils.hideSoftInput(activity);
                // Uses addressView, which the bindData callback assigns.
                if (edited && changed) {
                    addressView.setText(AppUtils.normalizeCityName(String.format("%s%s", prefs.getString("changedProvinceName"), prefs.getString("changedCityName"))));
                } else {
                    addressView.setText(AppUtils.normalizeCityName(fullAddress));
                }

            }

            @Override
            public void onDismiss(DialogBuilder dialog) {
            }
        });
        dialogBuilder.bindData(dialog -> {
            TextView tvSave = dialog.getView(R.id.tvSave);

            phoneInput = dialog.getView(R.id.etPhoneNumber);
            nameInput = dialog.getView(R.id.etName);
            nicknameInput = dialog.getView(R.id.etNickname);
            LinearLayout lnPhoneRandom = dialog.getView(R.id.lnPhoneRandom);
            FrameLayout flName = dialog.getView(R.id.flName);
            FrameLayout flAddress = dialog.getView(R.id.flAddress);
            TextView tvRandomBuild = dialog.getView(R.id.tvRandomBuild);
            // Mode 2 only asks for a nickname
            if (mode == 2) {
                tvSave.setTextColor(ContextCompat.getColor(activity, R.color.bg_50b674));
                lnPhoneRandom.setVisibility(android.view.View.GONE);
                flName.setVisibility(android.view.View.GONE);
                phoneInput.setVisibility(android.view.View.GONE);
                nicknameInput.setVisibility(android.view.View.VISIBLE);
                nicknameInput.setFocusable(true);
                nicknameInput.setFocusableInTouchMode(true);
                nicknameInput.requestFocus();
                flAddress.setVisibility(android.view.View.GONE);
                tvRandomBuild.setVisibility(android.view.View.VISIBLE);
            } else {
                phoneInput.setFocusable(true);
                phoneInput.setFocusableInTouchMode(true);
                phoneInput.requestFocus();
            }

            // The keyboard opens after a 100 ms delay and is posted through the phone field even
            // in mode 2, where that field is hidden.
            phoneInput.postDelayed(() -> KeyboardUtils.showSoftInput(activity), 100);

            // A preset name fills both the name and the nickname field, with the cursor placed
            // after the nickname text.
            if (!TextUtils.isEmpty(contactName)) {
                nameInput.setText(contactName);
                nicknameInput.setText(contactName);
                nicknameInput.setSelection(contactName.length());
            }
            if (!TextUtils.isEmpty(contactPhone)) {
                phoneInput.setText(contactPhone);
                phoneInput.setSelection(contactPhone.length());
            }

            addressView = dialog.getView(R.id.tvAddress);
            // A fast-call form with a stored selection shows that selection unless this form has
            // both saved and picked a city, in which case the changed keys win; other forms show
            // the changed keys or the default address.
            if (source.equals("choose_fast_call_from") && prefs.getBoolean("haveEdited", false)) {
                addressView.setText(AppUtils.normalizeCityName(fastCallAddress));
                if (edited && changed) {
                    addressView.setText(AppUtils.normalizeCityName(String.format("%s%s", prefs.getString("changedProvinceName"), prefs.getString("changedCityName"))));
                } else {
                    addressView.setText(AppUtils.normalizeCityName(fastCallAddress));
                }
            } else if (edited && changed) {
                addressView.setText(
                        AppUtils.normalizeCityName(
                                String.format("%s%s", prefs.getString("changedProvinceName"), prefs.getString("changedCityName"))
                        )
                );
            } else {
                addressView.setText(AppUtils.normalizeCityName(fullAddress));
            }
        });
        dialogBuilder.onClickToDismiss(R.id.tvCancel);
        dialogBuilder.addOnClickListener(R.id.tvSave, (dialog, view) -> {

            // Nothing in this class reads these two keys.
            SPUtils.getInstance().put("edited_from_call", true);
            SPUtils.getInstance().put("change_from_call", true);

            edited = true;
            // Both address key pairs are written before the inputs are read, so the stored
            // province and city follow the current names whatever the fields contain.
            prefs.put("changedProvinceName", provinceName);
            prefs.put("changedCityName", cityName);

            if (source.equals("choose_fast_call_from")) {
                prefs.put("selectProvinceName", provinceName);
                prefs.put("selectCityName", cityName);
            }

            String phone = null;
            String name = null;
            String nickName = null;

            // If reading throws, the values stay null, and a null phone counts as empty below and
            // receives a random number.
            try {
                phone = phoneInput.getText().toString().trim();
                name = nameInput.getText().toString().trim();
                nickName = nicknameInput.getText().toString().trim();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Mode 1 keeps phone and name; every other mode keeps only the nickname as the contact
            // name and leaves contactPhone as it was.
            if (mode == 1) {
                // No number entered: build a random one from a prefix and 8 digits
                if (TextUtils.isEmpty(phone)) {
                    Random random = new Random();
                    StringBuilder sb = new StringBuilder();
                    // Example: a prefix of length 3 followed by the 8 digits gives an 11-character
                    // number.
                    sb.append(AppUtils.phonePrefixes[random.nextInt(AppUtils.phonePrefixes.length)]);
                    for (int i = 0; i < 8; i++) {
                        sb.append(random.nextInt(10));
                    }
                    phone = sb.toString();
                } else if (phone != null) {
                    // Inner spaces are removed because trim only strips the ends, so "12 34"
                    // becomes "1234".
                    phone = phone.replace(" ", "");
                }

                contactName = name;
                contactPhone = phone;
            } else {

                // An empty nickname is replaced by a random entry from AppUtils.nicknames.
                if (TextUtils.isEmpty(nickName)) {
                    Random random = new Random();
                    int index = random.nextInt(AppUtils.nicknames.length);
                    nickName = AppUtils.nicknames[index];
                }

                contactName = nickName;

            }
            // Without a listener the entered data stays only in this object's fields, and
            // fastCallAddress is not refreshed.
            if (listener != null) {
                listener.onSave(contactName, contactPhone, provinceName, cityName, selectedIndex);

                fastCallAddress = provinceName + cityName;
            }

            dialog.dismiss();
        });
        dialogBuilder.addOnClickListener(R.id.tvContactRandom, (dialog, view) -> {
            phoneInput.clearFocus();
            nameInput.clearFocus();
            KeyboardUtils.hideSoftInput(activity);

            // Without READ_CONTACTS an explanation dialog comes first; agreeing requests the
            // permission with code 1, and handlePermissionResult then runs pickContact.
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS)
                    != PackageManager.PERMISSION_GRANTED) {
                DialogHelper.showPermissionDialog(
                        (BaseActivity) activity,
                        2,
                        new ContactPermissionRequester(this)
                );
            } else {
                pickContact();
            }
        });
        dialogBuilder.addOnClickListener(R.id.tvContactSelect, (dialog, view) -> {
            phoneInput.clearFocus();
            nameInput.clearFocus();
            // Starts the system picker on phone entries with request code 144; the result is
            // delivered to the activity, and handleActivityResult must be called with it to fill
            // the form.
            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
            activity.startActivityForResult(intent, 144);
        });
        dialogBuilder.addOnClickListener(R.id.tvRandomBuild, (dialog, view) -> {
            // Picks a nickname, fills the field, saves at once with an empty phone and closes the
            // sheet, without the preference writes that the Save button makes.
            int randomIndex = (int) (AppUtils.nicknames.length - Math.random() * AppUtils.nicknames.length);
            contactName = AppUtils.nicknames[randomIndex];
            nicknameInput.setText(contactName);
            if (listener != null) {
                listener.onSave(contactName, "", provinceName, cityName, selectedIndex);
            }
            dialog.dismiss();
        });
        dialogBuilder.addOnClickListener(R.id.tvAddress, (dialog, view) -> {
            KeyboardUtils.hideSoftInput(activity);
            showCityPicker(dialog);
        });

        dialogBuilder.show();
    }

    public final void pickContact() {

        // A null result stops without feedback, while an empty list shows a toast.
        List<LabelledValue> names = ContactsUtils.queryPhoneContacts(activity);
        if (names == null) return;
        if (names.size() == 0) {
            Toast.makeText(activity, activity.getString(R.string.toast_no_contact), Toast.LENGTH_LONG).show();
            return;
        }

        // A random entry's value fills the name field and its name, with spaces removed, fills the
        // phone field; unlike the picker result, this only fills the inputs, and the user still
        // has to press Save.
        int index = (int) (names.size() - Math.random() * names.size());
        nameInput.setText(names.get(index).value);
        if (names.get(index).name != null) {
            phoneInput.setText(names.get(index).name.replace(" ", ""));
        }
    }

    /**
     * Handles the contact chosen from the picker started with request code 144.
     */
    public void handleActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only a successful result that carries data continues; the contact URI is resolved to an
        // array read as name, then phone.
        if (resultCode != Activity.RESULT_OK) return;
        if (data == null) return;

        if (requestCode == 144) { // REQUEST_PICK_CONTACT
            Uri contactUri = data.getData();
            if (contactUri == null) return;

            String[] contactInfo = ContactsUtils.queryContactName(activity, contactUri);
            if (contactInfo == null) return;

            nameInput.setText(contactInfo[0]);
            if (contactInfo[1] != null) {
                phoneInput.setText(contactInfo[1].replace(" ", ""));
            }

            // Values are read back from the fields, so a null phone from the lookup leaves
            // whatever number was already typed.
            String phone = null;
            String name = null;
            try {
                phone = phoneInput.getText().toString().trim();
                name = nameInput.getText().toString().trim();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A contact without a name is shown as a stranger
            if (TextUtils.isEmpty(name)) {
                name = activity.getString(R.string.stranger_number);
            }
            if (phone != null) {
                contactPhone = phone.replace(" ", "");
            }
            contactName = name;

            // This path saves at once without pressing Save and without writing the address
            // preferences, and it leaves the sheet open.
            if (listener != null) {
                listener.onSave(contactName, contactPhone, provinceName, cityName, selectedIndex);
            }
        }


    }

    /**
     * Code 1 matches the request made in ContactPermissionRequester.onAgree; only the first grant
     * result is checked.
     */
    public void handlePermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (permissions.length <= 0 && grantResults.length <= 0) return;
        if (requestCode == 1) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickContact();
            }
        }
    }

    public void setListener(OnSaveListener listener) {
        this.listener = listener;
    }

    /**
     * Call before showDialog so that bindData can prefill the fields.
     */
    public void setContactName(String name) {
        contactName = name;
    }

    public void setContactPhone(String phone) {
        contactPhone = phone;
    }

    /**
     * Chooses the wheel's starting names, configures non-cyclic province and city wheels, and
     * writes a pick back to the name fields and the address label.
     */
    public final void showCityPicker(DialogBuilder dialog) {
        TextView tvAddress = dialog.getView(R.id.tvAddress);

        // After both a save and a pick, reopening starts from the stored names: the select keys
        // for fast-call forms and the changed keys otherwise; if no city has been picked during
        // this showing, it falls back to the defaults.
        if (edited && changed) {
            if (source.equals("choose_fast_call_from")) {
                provinceName = prefs.getString("selectProvinceName");
                cityName = prefs.getString("selectCityName");
            } else {
                provinceName = prefs.getString("changedProvinceName");
                cityName = prefs.getString("changedCityName");
            }
        } else if (!hasPickedCity) {
            provinceName = "北京";
            cityName = "北京";
        }

        // Start the picker on the saved fast-call selection or on the current one
        if (source.equals("choose_fast_call_from") && prefs.getBoolean("haveEdited", false)) {
            cityConfig = new CityConfig.Builder().visibleItemsCount(5)
                    .provinceCyclic(false)
                    .cityCyclic(false)
                    .districtCyclic(false)
                    .province(prefs.getString("selectProvinceName"))
                    .city(prefs.getString("selectCityName"))
                    .setLineColor("#f0f0f0")
                    .setCityWheelType(CityConfig.WheelType.PRO_CITY)
                    .setShowGAT(false)
                    .build();
        } else {
            cityConfig = new CityConfig.Builder().visibleItemsCount(5)
                    .provinceCyclic(false)
                    .cityCyclic(false)
                    .districtCyclic(false)
                    .province(provinceName)
                    .city(cityName)
                    .setLineColor("#f0f0f0")
                    .setCityWheelType(CityConfig.WheelType.PRO_CITY)
                    .setShowGAT(false)
                    .build();
        }
        cityPicker.setConfig(cityConfig);
        // The listener is replaced on each opening, so it updates the address label of the sheet
        // passed in.
        cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // A pick sets changed, which together with a Save makes the form show the stored
                // changed names.
                changed = true;
                hasPickedCity = true;
                StringBuilder builder = new StringBuilder();
                if (province != null) {
                    builder.append(province.getName());
                    provinceName = province.getName();
                }
                if (city != null) {
                    builder.append(city.getName());
                    cityName = city.getName();
                }
                if (district != null) {
                    builder.append(district.getName());
                }

                // Only province and city are shown; a null province or city keeps the previous
                // name.
                tvAddress.setText(AppUtils.normalizeCityName(provinceName + cityName));
            }

            @Override
            public void onCancel() {
            }
        });
        cityPicker.showCityPicker();
    }

    /**
     * The parameter named repeatCount receives selectedIndex.
     */
    public interface OnSaveListener {
        void onSave(String name, String phone, String province, String city, int repeatCount);
    }
}
