/*
 * Fills editable lists of phones, emails, addresses, IM handles, dates and websites, plus name,
 * company and note fields. When a contact is edited, they are read from the Data rows of its first
 * raw contact, and every list gets a trailing empty row for new input. On save, the lists become
 * one ContentProviderOperation batch, applied off the UI thread. Shown labels map to provider type
 * ids through index-aligned label and type arrays: labelOf on load, typeOf on save, and unknown
 * labels are stored as custom labels. An edit deletes and reinserts the handled rows of the raw
 * contact. A new contact first inserts a raw contact in the chosen account, and later rows link to
 * it by back reference. When a permission is granted, onRequestPermissionsResult reruns the action
 * that asked for it.
 */
package com.elrelin.dialer.activities

import android.Manifest
import android.accounts.AccountManager
import android.app.Activity
import android.app.AlertDialog
import android.content.ContentProviderOperation
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Email as EmailKind
import android.provider.ContactsContract.CommonDataKinds.Event
import android.provider.ContactsContract.CommonDataKinds.Im
import android.provider.ContactsContract.CommonDataKinds.Note
import android.provider.ContactsContract.CommonDataKinds.Organization
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.Photo
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal
import android.provider.ContactsContract.CommonDataKinds.Website
import android.provider.MediaStore
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ActivityCreateContactBinding
import app.databinding.ChoosePhotoDialogBinding
import app.databinding.SaveContactBinding
import com.bumptech.glide.Glide
import com.elrelin.colordialer.R
import com.elrelin.commons.extensions.getAttrColor
import com.elrelin.dialer.adapters.AddPhoneNumberAdapter
import com.elrelin.dialer.adapters.AddSpecialDateAdapter
import com.elrelin.dialer.adapters.EmailSaveAdapter
import com.elrelin.dialer.adapters.WebsiteAdapter
import com.elrelin.dialer.models.Address
import com.elrelin.dialer.models.ContactData
import com.elrelin.dialer.models.Email
import com.elrelin.dialer.models.EmailSave
import com.elrelin.dialer.models.PhoneNumber
import com.elrelin.dialer.models.Social
import com.elrelin.dialer.models.SpecialDate
import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Creates a contact (extra "phoneNumber" pre-fills the first number) or, with extra "contactId",
 * edits that contact's first raw contact in the contacts provider. The result carries
 * "changeAvatar" / "removeAvatar" when the photo was changed or removed.
 */
class CreateContactActivity : SimpleActivity() {

    /**
     * These give code outside the class a way to run the private permission-then-launch steps for
     * a given activity.
     */
    companion object {
        /**
         * Each request code tells onRequestPermissionsResult which action to rerun once the
         * permission is granted.
         */
        private const val REQUEST_WRITE_CONTACTS = 3101
        private const val REQUEST_STORAGE = 3102
        private const val REQUEST_CAMERA = 3103
        /**
         * Stands in for the platform's birthday label as the first event label and is compared
         * with SpecialDate.type to see whether a birthday row already exists.
         */
        private const val BIRTHDAY = "Birthday"

        fun requestStoragePermissionOf(activity: CreateContactActivity) = activity.requestStoragePermission()

        fun requestCameraPermissionOf(activity: CreateContactActivity) = activity.requestCameraPermission()
    }

    /**
     * Inflated on first access, which happens in onCreate's setContentView call.
     */
    private val binding by lazy { ActivityCreateContactBinding.inflate(layoutInflater) }

    /**
     * The four list adapters share one class: each row's type holds the shown label and
     * numberPhone holds the value, and buildOperations reads both back.
     */
    private val phoneAdapter = AddPhoneNumberAdapter()
    private val emailAdapter = AddPhoneNumberAdapter()
    private val addressAdapter = AddPhoneNumberAdapter()
    private val socialAdapter = AddPhoneNumberAdapter()
    private val dateAdapter = AddSpecialDateAdapter()
    private val websiteAdapter = WebsiteAdapter()
    /**
     * saveTargets and accountTypes are parallel to the spinner items. Index 0 is local phone
     * storage with a null account type, and each later index is one account found in setupSaveTo.
     */
    private val saveTargets = ArrayList<EmailSave>()
    private val accountTypes = ArrayList<String?>()

    /**
     * Zero means a new contact. rawContactId stays 0 until loadContact reads a row, and
     * buildOperations treats the save as an edit only when both ids are positive.
     */
    private var contactId = 0
    private var rawContactId = 0L
    private var photoUri = ""
    /**
     * setNewPhoto clears removePhoto and the remove action clears newPhoto, so at most one of them
     * is in effect at a time.
     */
    private var newPhoto: Bitmap? = null
    private var removePhoto = false
    /**
     * namePartsWhenShown is the joined text of the name parts at the moment they were opened;
     * closing compares against it to tell whether the parts were edited.
     */
    private var showAllNameFields = false
    private var namePartsWhenShown = ""

    /**
     * Each type array is index-aligned with its label function. The label array has one extra
     * entry, the custom label, at index types.size; typeOf maps that index to -1.
     */
    private val phoneTypes = intArrayOf(Phone.TYPE_MOBILE, Phone.TYPE_HOME, Phone.TYPE_WORK, Phone.TYPE_MAIN,
        Phone.TYPE_FAX_WORK, Phone.TYPE_FAX_HOME, Phone.TYPE_PAGER, Phone.TYPE_OTHER)
    private val emailTypes = intArrayOf(EmailKind.TYPE_HOME, EmailKind.TYPE_WORK, EmailKind.TYPE_MOBILE, EmailKind.TYPE_OTHER)
    private val addressTypes = intArrayOf(StructuredPostal.TYPE_HOME, StructuredPostal.TYPE_WORK, StructuredPostal.TYPE_OTHER)
    private val imProtocols = intArrayOf(Im.PROTOCOL_SKYPE, Im.PROTOCOL_QQ, Im.PROTOCOL_JABBER, Im.PROTOCOL_YAHOO,
        Im.PROTOCOL_AIM, Im.PROTOCOL_ICQ, Im.PROTOCOL_GOOGLE_TALK, Im.PROTOCOL_MSN)
    private val eventTypes = intArrayOf(Event.TYPE_BIRTHDAY, Event.TYPE_ANNIVERSARY, Event.TYPE_OTHER)

    /**
     * Registered as a field initializer, because the Activity Result API requires registration
     * before the activity is started. A null uri means the picker was cancelled, and a decoding
     * failure is logged while the current photo stays unchanged.
     */
    private val pickPhoto = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri ?: return@registerForActivityResult
        try {
            setNewPhoto(MediaStore.Images.Media.getBitmap(contentResolver, uri))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * TakePicturePreview returns a small preview bitmap, or null when the camera screen is
     * cancelled.
     */
    private val takePhoto = registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
        bitmap?.let { setNewPhoto(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        contactId = intent.getIntExtra("contactId", 0)
        photoUri = intent.getStringExtra("contactPhotoUri") ?: ""
        // The literal text "null" is handled the same as a missing photo.
        if (photoUri == "null") photoUri = ""

        val textColor = getAttrColor(R.attr.textColorPrimary)
        val backgroundColor = getAttrColor(R.attr.backgroundDialog)
        val accentColor = getAttrColor(R.attr.textColorSetting)
        val typeface = Typeface.DEFAULT

        val phones = ArrayList<ContactData>()
        val emails = ArrayList<ContactData>()
        val addresses = ArrayList<ContactData>()
        val socials = ArrayList<ContactData>()
        val dates = ArrayList<SpecialDate>()
        val websites = ArrayList<String>()
        // Without READ_CONTACTS, the form starts empty even for an edit, and rawContactId stays 0.
        if (contactId > 0 && hasContactsPermission(Manifest.permission.READ_CONTACTS)) {
            loadContact(phones, emails, addresses, socials, dates, websites)
        }
        // The dialled number is used only when no phones were loaded, and it takes the first phone
        // label.
        intent.getStringExtra("phoneNumber")?.takeIf { it.isNotEmpty() && phones.isEmpty() }?.let {
            phones.add(PhoneNumber(phoneLabels()[0], it, phoneLabels()))
        }
        // Each list ends with an empty row for new input.
        phones.add(PhoneNumber("", "", phoneLabels()))
        emails.add(Email("", "", emailLabels()))
        addresses.add(Address("", "", addressLabels()))
        socials.add(Social("", "", imLabels()))
        // If a loaded date is already a birthday, the new row's label list drops BIRTHDAY. For
        // example, a loaded birthday leaves this row with the anniversary, other and custom
        // labels.
        dates.add(SpecialDate("", "", if (dates.any { it.type == BIRTHDAY }) eventLabels().drop(1).toTypedArray() else eventLabels()))
        websites.add("")

        setupList(binding.rcPhone, phoneAdapter, phones, typeface, textColor, backgroundColor, accentColor)
        setupList(binding.rcEmail, emailAdapter, emails, typeface, textColor, backgroundColor, accentColor)
        setupList(binding.rcAddress, addressAdapter, addresses, typeface, textColor, backgroundColor, accentColor)
        setupList(binding.rcSocial, socialAdapter, socials, typeface, textColor, backgroundColor, accentColor)
        // The date and website adapters take their own setup arguments instead of going through
        // setupList.
        dateAdapter.initialize(this, typeface, textColor, backgroundColor, accentColor, dates)
        binding.rcSpecialDate.layoutManager = LinearLayoutManager(this)
        binding.rcSpecialDate.adapter = dateAdapter
        websiteAdapter.setup(this, websites, typeface, textColor)
        binding.rcWebsite.layoutManager = LinearLayoutManager(this)
        binding.rcWebsite.adapter = websiteAdapter

        setupSaveTo(typeface, textColor)
        // An edited contact with extra fields shows them at once; otherwise they wait for "more".
        val hasMore = addresses.size > 1 || socials.size > 1 || dates.size > 1 || websites.size > 1 ||
            binding.edtNote.text.toString().isNotEmpty()
        // A size above 1 means at least one loaded row besides the trailing empty row. loadContact
        // has already filled the note field by this point.
        setMoreFieldsVisible(hasMore)
        binding.layoutShowMoreFields.setOnClickListener { setMoreFieldsVisible(true) }
        binding.tvShowMore.setOnClickListener { setMoreFieldsVisible(true) }
        // Starts with the single full-name field, even when loadContact filled the separate parts,
        // which then stay hidden.
        setNameFieldsVisible(false)
        binding.iconDropdown.setOnClickListener { setNameFieldsVisible(!showAllNameFields) }

        showAvatar()
        binding.viewAddAvatar.setOnClickListener { showPhotoDialog() }
        binding.iconAddAvatar.setOnClickListener { showPhotoDialog() }
        binding.tvSave.setOnClickListener { saveContact() }
    }

    /**
     * The up arrow closes the screen without setting a result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setupList(
        list: androidx.recyclerview.widget.RecyclerView, adapter: AddPhoneNumberAdapter, data: List<ContactData>,
        typeface: Typeface, textColor: Int, backgroundColor: Int, accentColor: Int
    ) {
        adapter.configure(this, data, typeface, textColor, backgroundColor, accentColor)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
    }

    private fun setMoreFieldsVisible(visible: Boolean) {
        binding.layoutMore.visibility = if (visible) View.VISIBLE else View.GONE
        binding.layoutShowMoreFields.visibility = if (visible) View.GONE else View.VISIBLE
    }

    private fun setNameFieldsVisible(visible: Boolean) {
        val parts = listOf(binding.edtFirstName, binding.edtMiddleName, binding.edtLastName, binding.edtSuffixName)
        // A lambda, so each call reads the fields' current text.
        val joinedParts = { parts.map { it.text.toString().trim() }.filter { it.isNotEmpty() }.joinToString(" ") }
        // Closing the parts carries their edits into the full name; unedited parts leave it as typed.
        if (!visible && showAllNameFields && joinedParts() != namePartsWhenShown) {
            binding.edtInputName.setText(joinedParts())
        }
        showAllNameFields = visible
        // Splitting happens only when every part is empty, so loaded or typed parts are never
        // overwritten. "A B C D" becomes first "A", middle "B C" and last "D". Two words fill
        // first and last, and one word fills only first.
        if (visible && parts.all { it.text.isNullOrEmpty() }) {
            // The full name is split into first / middle / last when the parts are opened.
            val words = binding.edtInputName.text.toString().trim().split(Regex("\\s+")).filter { it.isNotEmpty() }
            if (words.isNotEmpty()) {
                binding.edtFirstName.setText(words.first())
                if (words.size > 2) binding.edtMiddleName.setText(words.subList(1, words.size - 1).joinToString(" "))
                if (words.size > 1) binding.edtLastName.setText(words.last())
            }
        }
        // The snapshot is taken after the split, so opening and closing without edits keeps the
        // full name exactly as typed.
        if (visible) namePartsWhenShown = joinedParts()
        parts.forEach { it.visibility = if (visible) View.VISIBLE else View.GONE }
        binding.edtInputName.visibility = if (visible) View.GONE else View.VISIBLE
        // Turns the dropdown arrow to point up while the parts are shown.
        binding.iconDropdown.rotation = if (visible) 180f else 0f
    }

    // ======================== Type labels ========================

    private fun customLabel() = Phone.getTypeLabel(resources, Phone.TYPE_CUSTOM, "").toString()

    /**
     * Each array holds the platform labels of its types in array order, followed by the custom
     * label.
     */
    private fun phoneLabels() = (phoneTypes.map { Phone.getTypeLabel(resources, it, "").toString() } + customLabel()).toTypedArray()
    private fun emailLabels() = (emailTypes.map { EmailKind.getTypeLabel(resources, it, "").toString() } + customLabel()).toTypedArray()
    private fun addressLabels() = (addressTypes.map { StructuredPostal.getTypeLabel(resources, it, "").toString() } + customLabel()).toTypedArray()
    private fun imLabels() = (imProtocols.map { Im.getProtocolLabel(resources, it, "").toString() } + customLabel()).toTypedArray()
    /**
     * BIRTHDAY replaces the platform's birthday text at index 0. drop(1) skips TYPE_BIRTHDAY, so
     * the remaining labels stay aligned with eventTypes.
     */
    private fun eventLabels() = (listOf(BIRTHDAY) + eventTypes.drop(1).map { Event.getTypeLabel(resources, it, "").toString() } + customLabel()).toTypedArray()

    /** Type id for a label of the list, or -1 (custom label) when it is not one of them. */
    private fun typeOf(label: String, labels: Array<String>, types: IntArray): Int {
        // Matching ignores case. The custom label's index equals types.size, which falls outside
        // types.indices, so both it and any unknown text give -1. For example, "Gym" gives -1,
        // while the home label gives TYPE_HOME.
        val index = labels.indexOfFirst { it.equals(label, true) }
        return if (index in types.indices) types[index] else -1
    }

    /** Label for a stored type, with the custom label kept in the list when it is not a known one. */
    private fun labelOf(type: Int, label: String?, labels: Array<String>, types: IntArray): Pair<String, Array<String>> {
        // For example, a known type such as TYPE_HOME gives (home label, labels). An unknown type
        // with stored label "Gym" gives ("Gym", ["Gym", ...labels]). An unknown type with no label
        // falls back to the first label.
        val index = types.indexOf(type)
        if (index >= 0) return labels[index] to labels
        val custom = label?.takeIf { it.isNotEmpty() } ?: return labels[0] to labels
        return custom to (listOf(custom) + labels).toTypedArray()
    }

    // ======================== Load (edit) ========================

    private fun loadContact(
        phones: ArrayList<ContactData>, emails: ArrayList<ContactData>, addresses: ArrayList<ContactData>,
        socials: ArrayList<ContactData>, dates: ArrayList<SpecialDate>, websites: ArrayList<String>
    ) {
        // Column index n (for n of 2 or more) is DATA(n-1); the when branches below read fields by
        // these positions.
        val projection = arrayOf(
            ContactsContract.Data.RAW_CONTACT_ID, ContactsContract.Data.MIMETYPE,
            ContactsContract.Data.DATA1, ContactsContract.Data.DATA2, ContactsContract.Data.DATA3,
            ContactsContract.Data.DATA4, ContactsContract.Data.DATA5, ContactsContract.Data.DATA6
        )
        try {
            // Sorting by raw contact id makes the first row's raw id the lowest one, and only that
            // raw contact is kept.
            contentResolver.query(
                ContactsContract.Data.CONTENT_URI, projection,
                "${ContactsContract.Data.CONTACT_ID} = ?", arrayOf(contactId.toString()),
                ContactsContract.Data.RAW_CONTACT_ID
            )?.use { c ->
                while (c.moveToNext()) {
                    val rawId = c.getLong(0)
                    if (rawContactId == 0L) rawContactId = rawId
                    // Only the first raw contact is edited.
                    if (rawId != rawContactId) continue
                    val data1 = c.getString(2) ?: ""
                    // Type comes from DATA2. A null or non-numeric value becomes 0, which is not
                    // in any of the type arrays, so labelOf falls back to the stored label or to
                    // the first label.
                    val type = c.getString(3)?.toIntOrNull() ?: 0
                    val label = c.getString(4)
                    when (c.getString(1)) {
                        // DATA2 holds the given name, DATA3 the family name, DATA5 the middle name
                        // and DATA6 the suffix. The prefix column, DATA4, is not read.
                        StructuredName.CONTENT_ITEM_TYPE -> {
                            binding.edtInputName.setText(data1)
                            binding.edtFirstName.setText(c.getString(3) ?: "")
                            binding.edtLastName.setText(c.getString(4) ?: "")
                            binding.edtMiddleName.setText(c.getString(6) ?: "")
                            binding.edtSuffixName.setText(c.getString(7) ?: "")
                        }
                        Phone.CONTENT_ITEM_TYPE -> labelOf(type, label, phoneLabels(), phoneTypes).let {
                            phones.add(PhoneNumber(it.first, data1, it.second))
                        }
                        EmailKind.CONTENT_ITEM_TYPE -> labelOf(type, label, emailLabels(), emailTypes).let {
                            emails.add(Email(it.first, data1, it.second))
                        }
                        StructuredPostal.CONTENT_ITEM_TYPE -> labelOf(type, label, addressLabels(), addressTypes).let {
                            addresses.add(Address(it.first, data1, it.second))
                        }
                        Im.CONTENT_ITEM_TYPE -> {
                            // The IM protocol is DATA5 and the custom protocol name is DATA6. A
                            // missing protocol is treated as custom.
                            val protocol = c.getString(6)?.toIntOrNull() ?: Im.PROTOCOL_CUSTOM
                            val custom = if (protocol == Im.PROTOCOL_CUSTOM) c.getString(7) else null
                            labelOf(protocol, custom, imLabels(), imProtocols).let {
                                socials.add(Social(it.first, data1, it.second))
                            }
                        }
                        Event.CONTENT_ITEM_TYPE -> labelOf(type, label, eventLabels(), eventTypes).let {
                            dates.add(SpecialDate(it.first, fromProviderDate(data1), it.second))
                        }
                        Website.CONTENT_ITEM_TYPE -> if (data1.isNotEmpty()) websites.add(data1)
                        Organization.CONTENT_ITEM_TYPE -> {
                            binding.edtCompany.setText(data1)
                            // Organization's title is DATA4.
                            binding.edtJobTitle.setText(c.getString(5) ?: "")
                        }
                        Note.CONTENT_ITEM_TYPE -> binding.edtNote.setText(data1)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Provider dates are yyyy-MM-dd (or --MM-dd without a year); the date rows use d/M/yyyy. */
    private fun fromProviderDate(value: String): String = try {
        if (value.startsWith("--")) {
            SimpleDateFormat("d/M", Locale.US).format(SimpleDateFormat("--MM-dd", Locale.US).parse(value)!!)
        } else {
            SimpleDateFormat("d/M/yyyy", Locale.US).format(SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(value)!!)
        }
    } catch (e: Exception) {
        value
    }

    /**
     * The year form is tried first: "7/3/1990" becomes "1990-03-07". "7/3" fails that pattern and
     * becomes "--03-07", and anything else is stored as typed. Default lenient parsing rolls
     * "32/1/1990" over to "1990-02-01".
     */
    private fun toProviderDate(value: String): String = try {
        SimpleDateFormat("yyyy-MM-dd", Locale.US).format(SimpleDateFormat("d/M/yyyy", Locale.US).parse(value)!!)
    } catch (e: Exception) {
        try {
            SimpleDateFormat("--MM-dd", Locale.US).format(SimpleDateFormat("d/M", Locale.US).parse(value)!!)
        } catch (e: Exception) {
            value
        }
    }

    // ======================== Save to (account) ========================

    private fun setupSaveTo(typeface: Typeface, textColor: Int) {
        // The local-phone target always sits at index 0, with a null account type.
        saveTargets.add(EmailSave(R.drawable.ic_phone_vector, null, getString(R.string.save_to_phone)))
        accountTypes.add(null)
        try {
            // Only accounts of type "com.google" are offered. If reading the accounts throws, only
            // the phone target remains.
            AccountManager.get(this).accounts.filter { it.type == "com.google" }.forEach {
                saveTargets.add(EmailSave(null, null, it.name))
                accountTypes.add(it.type)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding.spinnerEmail.adapter = EmailSaveAdapter(this, typeface, textColor, saveTargets)
        // An edited contact stays in its own account.
        binding.layoutSaveTo.visibility = if (contactId > 0) View.GONE else View.VISIBLE
    }

    // ======================== Photo ========================

    private fun showAvatar() {
        // A newly chosen bitmap comes first, then the existing photo unless it was removed;
        // otherwise the image is cleared.
        when {
            newPhoto != null -> Glide.with(this).load(newPhoto).circleCrop().into(binding.imgAvatar)
            photoUri.isNotEmpty() && !removePhoto -> Glide.with(this).load(Uri.parse(photoUri)).circleCrop().into(binding.imgAvatar)
            else -> {
                // Clearing cancels any Glide load still pending, so it cannot fill the view
                // afterwards.
                Glide.with(this).clear(binding.imgAvatar)
                binding.imgAvatar.setImageDrawable(null)
            }
        }
    }

    /**
     * For example, a 3000×2000 image gives a scale of 0.24, so 720×480. A 640×480 image gives a
     * scale of 1.125 and is kept as it is.
     */
    private fun setNewPhoto(bitmap: Bitmap) {
        // The provider keeps a small display photo; a full camera image would not fit in one batch.
        val scale = 720f / maxOf(bitmap.width, bitmap.height)
        newPhoto = if (scale < 1f) {
            Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true)
        } else {
            bitmap
        }
        removePhoto = false
        showAvatar()
    }

    private fun showPhotoDialog() {
        val dialogBinding = ChoosePhotoDialogBinding.inflate(layoutInflater)
        val dialog = AlertDialog.Builder(this).setView(dialogBinding.root).show()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The dialog is 90% of the screen width, with its height following its content.
        dialog.window?.setLayout((resources.displayMetrics.widthPixels * 0.9).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        // Remove is offered only while some photo would be shown.
        dialogBinding.tvRemovePhoto.visibility =
            if (newPhoto != null || (photoUri.isNotEmpty() && !removePhoto)) View.VISIBLE else View.GONE
        dialogBinding.tvTakePhoto.setOnClickListener {
            dialog.dismiss()
            CreateContactPermissionAction(this).invoke()
        }
        dialogBinding.tvChoosePhoto.setOnClickListener {
            dialog.dismiss()
            CreateContactDeferredAction(this).invoke()
        }
        dialogBinding.tvRemovePhoto.setOnClickListener {
            dialog.dismiss()
            newPhoto = null
            removePhoto = true
            showAvatar()
        }
        dialogBinding.tvCancel.setOnClickListener { dialog.dismiss() }
    }

    /**
     * On older versions, READ_EXTERNAL_STORAGE is requested first, and the picker opens from
     * onRequestPermissionsResult once it is granted.
     */
    private fun requestStoragePermission() {
        // The system picker needs no permission from Android 13 on.
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) null
        else Manifest.permission.READ_EXTERNAL_STORAGE
        if (permission == null || hasContactsPermission(permission)) {
            pickPhoto.launch("image/*")
        } else {
            ActivityCompat.requestPermissions(this, arrayOf(permission), REQUEST_STORAGE)
        }
    }

    private fun requestCameraPermission() {
        if (hasContactsPermission(Manifest.permission.CAMERA)) {
            takePhoto.launch(null)
        } else {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA)
        }
    }

    /**
     * Used for any runtime permission, not only the contacts ones.
     */
    private fun hasContactsPermission(permission: String) =
        ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result, as from an interrupted request, counts as denied, and a denial does
        // nothing.
        val granted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        if (!granted) return
        when (requestCode) {
            REQUEST_WRITE_CONTACTS -> saveContact()
            REQUEST_STORAGE -> pickPhoto.launch("image/*")
            REQUEST_CAMERA -> takePhoto.launch(null)
        }
    }

    // ======================== Save ========================

    private fun saveContact() {
        // Both contacts permissions are requested together, and the save reruns after they are
        // granted.
        if (!hasContactsPermission(Manifest.permission.WRITE_CONTACTS) || !hasContactsPermission(Manifest.permission.READ_CONTACTS)) {
            ActivityCompat.requestPermissions(
                this, arrayOf(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS), REQUEST_WRITE_CONTACTS
            )
            return
        }
        val name = currentName()
        // Blank rows, including the trailing empty row of each list, are ignored.
        val phones = phoneAdapter.contacts.filter { it.numberPhone.isNotBlank() }
        // A contact needs a name, a phone number or an email. Addresses, dates and the other
        // fields alone are refused.
        if (name.all { it.isBlank() } && phones.isEmpty() && emailAdapter.contacts.none { it.numberPhone.isNotBlank() }) {
            Toast.makeText(this, R.string.empty_contact, Toast.LENGTH_SHORT).show()
            return
        }
        val progressBinding = SaveContactBinding.inflate(layoutInflater)
        // Cannot be cancelled, so the screen stays blocked until the batch returns.
        val progress = AlertDialog.Builder(this).setView(progressBinding.root).setCancelable(false).show()
        progress.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // A position of -1 (nothing selected) becomes 0, which is phone storage.
        val accountIndex = binding.spinnerEmail.selectedItemPosition.coerceAtLeast(0)
        // The name and account index are read on the UI thread before the worker starts. The batch
        // runs on the worker thread, and the result is handled back on the UI thread.
        Thread {
            val ok = try {
                contentResolver.applyBatch(ContactsContract.AUTHORITY, buildOperations(name, accountIndex))
                true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            runOnUiThread {
                // Dismissing is skipped if the activity is already going away.
                if (!isFinishing && !isDestroyed) progress.dismiss()
                if (ok) {
                    setResult(Activity.RESULT_OK, Intent().apply {
                        // changeAvatar is set when a new bitmap was saved. removeAvatar is set
                        // only when the photo was removed and not replaced.
                        putExtra("changeAvatar", newPhoto != null)
                        putExtra("removeAvatar", removePhoto && newPhoto == null)
                    })
                    finish()
                } else {
                    // On failure the screen stays open with its input, so saving can be tried
                    // again.
                    Toast.makeText(this, R.string.contact_save_failed, Toast.LENGTH_SHORT).show()
                }
            }
        }.start()
    }

    /** Display name, given, middle, family, suffix. */
    private fun currentName(): List<String> = if (showAllNameFields) {
        // The display name joins the non-empty parts, suffix included. For example, first "A",
        // last "C" and suffix "Jr" give "A C Jr".
        val parts = listOf(binding.edtFirstName, binding.edtMiddleName, binding.edtLastName, binding.edtSuffixName)
            .map { it.text.toString().trim() }
        listOf(parts.filter { it.isNotEmpty() }.joinToString(" ")) + parts
    } else {
        // With the parts hidden, only the display name is set; the empty parts become null in the
        // name row.
        listOf(binding.edtInputName.text.toString().trim(), "", "", "", "")
    }

    private fun buildOperations(name: List<String>, accountIndex: Int): ArrayList<ContentProviderOperation> {
        val ops = ArrayList<ContentProviderOperation>()
        // Both ids must be set, so an edit whose rows were never read is saved as a new raw
        // contact.
        val isEdit = contactId > 0 && rawContactId > 0
        // New rows refer to the raw contact by id when editing, or by the insert's back reference.
        fun row(mimeType: String): ContentProviderOperation.Builder {
            val builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
            // Back reference 0 points at the RawContacts insert, which is operation 0 only when a
            // contact is created.
            if (isEdit) builder.withValue(ContactsContract.Data.RAW_CONTACT_ID, rawContactId)
            else builder.withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
            return builder.withValue(ContactsContract.Data.MIMETYPE, mimeType)
        }

        // An edit deletes every row of these kinds for the raw contact and then inserts the form's
        // content, so cleared fields disappear. Kinds not listed here are left as they are. The
        // photo row is deleted only when the photo was replaced or removed, so an untouched photo
        // is kept.
        if (isEdit) {
            val kinds = mutableListOf(
                StructuredName.CONTENT_ITEM_TYPE, Phone.CONTENT_ITEM_TYPE, EmailKind.CONTENT_ITEM_TYPE,
                StructuredPostal.CONTENT_ITEM_TYPE, Im.CONTENT_ITEM_TYPE, Event.CONTENT_ITEM_TYPE,
                Website.CONTENT_ITEM_TYPE, Organization.CONTENT_ITEM_TYPE, Note.CONTENT_ITEM_TYPE
            )
            if (newPhoto != null || removePhoto) kinds.add(Photo.CONTENT_ITEM_TYPE)
            for (kind in kinds) {
                ops.add(
                    ContentProviderOperation.newDelete(ContactsContract.Data.CONTENT_URI)
                        .withSelection(
                            "${ContactsContract.Data.RAW_CONTACT_ID} = ? AND ${ContactsContract.Data.MIMETYPE} = ?",
                            arrayOf(rawContactId.toString(), kind)
                        ).build()
                )
            }
        } else {
            // getOrNull guards the index. A null type means phone storage, and the account name is
            // then null too.
            val accountType = accountTypes.getOrNull(accountIndex)
            val accountName = if (accountType == null) null else saveTargets[accountIndex].name
            ops.add(
                ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                    .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, accountType)
                    .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, accountName)
                    .build()
            )
        }

        // The name row is written only when some name part is non-empty. In an edit, the old name
        // row is still deleted.
        if (name.any { it.isNotEmpty() }) {
            ops.add(
                row(StructuredName.CONTENT_ITEM_TYPE)
                    .withValue(StructuredName.DISPLAY_NAME, name[0])
                    .withValue(StructuredName.GIVEN_NAME, name[1].ifEmpty { null })
                    .withValue(StructuredName.MIDDLE_NAME, name[2].ifEmpty { null })
                    .withValue(StructuredName.FAMILY_NAME, name[3].ifEmpty { null })
                    .withValue(StructuredName.SUFFIX, name[4].ifEmpty { null })
                    .build()
            )
        }
        // Phone, email and postal rows share one shape: the value in DATA1, the type in DATA2 and a
        // custom label in DATA3 (TYPE_CUSTOM is 0 for all three kinds).
        fun typedRows(adapter: AddPhoneNumberAdapter, mimeType: String, labels: Array<String>, types: IntArray) {
            for (item in adapter.contacts.filter { it.numberPhone.isNotBlank() }) {
                // For example, "Gym" gives -1, which stores TYPE_CUSTOM with "Gym" in DATA3. The
                // home label stores TYPE_HOME with a null label.
                val type = typeOf(item.type, labels, types)
                ops.add(
                    row(mimeType).withValue(ContactsContract.Data.DATA1, item.numberPhone.trim())
                        .withValue(ContactsContract.Data.DATA2, if (type < 0) Phone.TYPE_CUSTOM else type)
                        .withValue(ContactsContract.Data.DATA3, if (type < 0) item.type else null).build()
                )
            }
        }
        typedRows(phoneAdapter, Phone.CONTENT_ITEM_TYPE, phoneLabels(), phoneTypes)
        typedRows(emailAdapter, EmailKind.CONTENT_ITEM_TYPE, emailLabels(), emailTypes)
        typedRows(addressAdapter, StructuredPostal.CONTENT_ITEM_TYPE, addressLabels(), addressTypes)
        for (item in socialAdapter.contacts.filter { it.numberPhone.isNotBlank() }) {
            val protocol = typeOf(item.type, imLabels(), imProtocols)
            ops.add(
                row(Im.CONTENT_ITEM_TYPE).withValue(Im.DATA, item.numberPhone.trim())
                    .withValue(Im.TYPE, Im.TYPE_OTHER)
                    .withValue(Im.PROTOCOL, if (protocol < 0) Im.PROTOCOL_CUSTOM else protocol)
                    .withValue(Im.CUSTOM_PROTOCOL, if (protocol < 0) item.type else null).build()
            )
        }
        // Dates are converted back to the provider format. Text that cannot be parsed is stored as
        // typed.
        for (item in dateAdapter.getDateList().filter { it.date.isNotBlank() }) {
            val type = typeOf(item.type, eventLabels(), eventTypes)
            ops.add(
                row(Event.CONTENT_ITEM_TYPE).withValue(Event.START_DATE, toProviderDate(item.date))
                    .withValue(Event.TYPE, if (type < 0) Event.TYPE_CUSTOM else type)
                    .withValue(Event.LABEL, if (type < 0) item.type else null).build()
            )
        }
        // Every website is stored as a homepage.
        for (url in websiteAdapter.websites.filter { it.isNotBlank() }) {
            ops.add(
                row(Website.CONTENT_ITEM_TYPE).withValue(Website.URL, url.trim())
                    .withValue(Website.TYPE, Website.TYPE_HOMEPAGE).build()
            )
        }
        val company = binding.edtCompany.text.toString().trim()
        val jobTitle = binding.edtJobTitle.text.toString().trim()
        // A row is written when either the company or the job title is filled, always with the
        // work type.
        if (company.isNotEmpty() || jobTitle.isNotEmpty()) {
            ops.add(
                row(Organization.CONTENT_ITEM_TYPE).withValue(Organization.COMPANY, company)
                    .withValue(Organization.TITLE, jobTitle).withValue(Organization.TYPE, Organization.TYPE_WORK).build()
            )
        }
        val note = binding.edtNote.text.toString().trim()
        if (note.isNotEmpty()) {
            ops.add(row(Note.CONTENT_ITEM_TYPE).withValue(Note.NOTE, note).build())
        }
        // The scaled bitmap is stored as JPEG at quality 90. In an edit, the old photo row was
        // already deleted earlier in this batch.
        newPhoto?.let { bitmap ->
            val stream = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream)
            ops.add(row(Photo.CONTENT_ITEM_TYPE).withValue(Photo.PHOTO, stream.toByteArray()).build())
        }
        // The batch applies in list order, so an edit's deletes run before the inserts.
        return ops
    }
}
