/*
 * Wraps an inflated InfoPanelBaseBinding for the video info layout and fills its text rows from a
 * FileModel. inflate creates the panel unattached to any parent, and getRoot exposes its view for
 * the sheet. setVideoItem writes the name, path, formatted size and formatted modified time, then
 * hides both count groups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.databinding.DataBindingUtil;
import app.filemove.AppUtils;
import com.syneza.newgalleryapp.R;
import com.syneza.newgalleryapp.model.FileModel;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Binding of fragment_info_video (the layout VideoInfoFragment inflates) for the player's own info
 * sheet. Setting videoItem fills the rows the way VideoInfoFragment does: name, path, size, date.
 */
public class BottomSheetVideoInfoBinding {

    public final InfoPanelBaseBinding panel;

    private FileModel videoItem;

    public BottomSheetVideoInfoBinding(InfoPanelBaseBinding panel) {
        this.panel = panel;
    }

    public static BottomSheetVideoInfoBinding inflate(LayoutInflater inflater) {
        return new BottomSheetVideoInfoBinding(DataBindingUtil.inflate(inflater, R.layout.fragment_info_video, null, false));
    }

    public View getRoot() {
        return panel.getRoot();
    }

    public FileModel getVideoItem() {
        return videoItem;
    }

    public void setVideoItem(FileModel item) {
        videoItem = item;
        panel.dateText.setText(item.getFileName());
        panel.tagsText.setText(item.getFilePath());
        String size = item.getFileSize();
        // A null or empty size leaves the row blank; any other text must parse as a long byte
        // count, or parseLong throws NumberFormatException.
        panel.resolutionText.setText(size == null || size.isEmpty() ? null : AppUtils.INSTANCE.formatFileSize(Long.parseLong(size)));
        Long modified = item.getLastModified();
        // lastModified is read as epoch milliseconds and formatted in the default locale and time
        // zone, on a 12-hour clock with an AM/PM marker.
        panel.pathText.setText(modified == null ? null : new SimpleDateFormat("dd-MM-yyyy hh:mm a").format(new Date(modified)));
        panel.groupFileCount.setVisibility(View.GONE);
        panel.groupFolderCount.setVisibility(View.GONE);
    }
}
