/*
 * A rename tab that builds new names for a batch of paths by adding typed text, either before the
 * extension or in front of the whole file name. setData supplies the activity and paths, and the
 * bound views supply the text and the mode. confirmRename filters the paths, asks the activity for
 * confirmation and renames each file, then reports success through the callback once the batch
 * count reaches zero.
 */
package com.elrelin.commons.views

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.elrelin.commons.activities.BaseSimpleActivity
import com.elrelin.commons.extensions.applyThemeToViews
import com.elrelin.commons.extensions.getDoesFilePathExist
import com.elrelin.commons.extensions.getFileExtension
import com.elrelin.commons.extensions.getFileName
import com.elrelin.commons.extensions.getParentPath
import com.elrelin.commons.extensions.isValidName
import com.elrelin.commons.extensions.isWritablePath
import com.elrelin.commons.extensions.renameDocument
import com.elrelin.commons.extensions.showToast
import app.ui.binding.RenameSimpleTabBinding
import com.elrelin.commons.interfaces.RenameTab
import com.elrelin.colordialer.R

class RenameSimpleTab(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs), RenameTab {
    var paths = ArrayList<String>()
    /**
     * Set while a confirmed batch is renaming and cleared again if any rename fails.
     */
    var ignoreClicks = false
    var activity: BaseSimpleActivity? = null

    // The layout's root is this tab itself, so the binding is made from this view once it is inflated.
    private lateinit var binding: RenameSimpleTabBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = RenameSimpleTabBinding.bind(this)
        context.applyThemeToViews(binding.simpleTab)
    }

    override fun setData(activity: BaseSimpleActivity, paths: ArrayList<String>) {
        this.activity = activity
        this.paths = paths
    }

    override fun confirmRename(flag: Boolean, callback: (Boolean) -> Unit) {
        val newName = binding.editText.text.toString()
        // The first radio button selects appending; any other checked button, or none, selects
        // prefixing.
        val append = binding.radioGroup.checkedRadioButtonId == binding.firstRadio.id

        // An empty name reports false straight away, while an invalid name below only shows a
        // toast and never calls back.
        if (newName.isEmpty()) {
            callback(false)
            return
        }

        if (!newName.isValidName()) {
            activity?.showToast(R.string.invalid_name)
            return
        }

        var oldPaths = ArrayList<String>()
        // Only paths the activity reports as writable are renamed; the rest are dropped without
        // notice.
        paths.filterTo(oldPaths) { activity?.isWritablePath(it) == true }

        // Confirmation is shown for the first writable path that exists, falling back to the first
        // writable one; with no writable paths at all nothing is renamed.
        val defaultPath = oldPaths.firstOrNull { activity?.getDoesFilePathExist(it) == true } ?: oldPaths.firstOrNull()

        if (defaultPath == null) {
            activity?.showToast(R.string.error_occurred)
            return
        }

        activity?.askConfirmation(defaultPath) {
            if (it) {
                ignoreClicks = true

                // Success is reported once every file of the batch has been renamed
                var pathsCnt = oldPaths.size
                for (path in oldPaths) {
                    var file = path.getFileName()
                    val dotAt = file.lastIndexOf(".")
                    // The name stops at the last dot, so "a.b.jpg" gives "a.b".
                    val name = if (dotAt == -1) file else file.substring(0, dotAt)
                    val extension = if (file.contains(".")) ".${file.getFileExtension()}" else ""

                    // For "photo.jpg", prefixing "x_" gives "x_photo.jpg", while appending puts
                    // the text between "photo" and the dotted extension.
                    val newNameWithExt = if (append)
                        name + newName + extension
                    else
                        newName + file

                    val newPath = "${path.getParentPath()}/$newNameWithExt"
                    // A target that already exists is skipped but still counted as done, so a name
                    // collision neither blocks success nor replaces the existing file.
                    if (activity?.getDoesFilePathExist(newPath) == true) {
                        pathsCnt--
                        if (pathsCnt == 0) {
                            callback(true)
                        }
                        continue
                    }

                    // Renames can finish asynchronously, so the shared counter decides which
                    // completion is the last one; a failure shows an error and never reports
                    // success.
                    activity?.renameDocument(path, newPath) {
                        if (it) {
                            pathsCnt--
                            if (pathsCnt == 0) {
                                callback(true)
                            }
                        } else {
                            ignoreClicks = false
                            activity?.showToast(R.string.error_occurred)
                        }
                    }
                }
            }
        }
    }
}
