/*
 * Lists the .wav files of one of two folders under the app's external storage folder, newest
 * first, and acts on a tapped row. The showRec flag picks the folder and the tab colors. showList
 * rebuilds both the files list and the adapter's names from disk, so a row position always indexes
 * files. Tapping a work opens the result screen with its text and stored voicer; tapping a
 * recording plays it through one reused MediaPlayer, which is stopped when the tab is hidden or
 * the fragment stops.
 */
package com.xj.text2voice.ui.main.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileIOUtils;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.xj.text2voice.R;
import com.xj.text2voice.global.AppConstant;
import com.xj.text2voice.ui.main.activity.Text2VoiceResultActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Works tab: the saved works (output/*.wav) and the recordings (rec/*.wav) under
 * <external storage>/<app_name>, one list at a time. A work opens Text2VoiceResultActivity; a
 * recording plays, and a second tap on it stops it.
 */
public class WorksFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    public final static String TAG = "WorksFragment";

    @BindView(R.id.works_tab)
    TextView worksTab;
    @BindView(R.id.rec_tab)
    TextView recTab;
    @BindView(R.id.works_list)
    ListView worksList;
    @BindView(R.id.works_empty)
    TextView worksEmpty;

    // true while the recordings are listed
    boolean showRec;
    // the files behind the list rows, in row order
    final List<File> files = new ArrayList<>();

    /**
     * Created on the first play and reused after reset; released and set to null in onDestroy, so
     * a later play would build a new one.
     */
    MediaPlayer mediaPlayer;
    /**
     * Path of the recording last started; null after a stop or a failed start. It outlasts a
     * playback that ended by itself, which is why play also checks isPlaying.
     */
    String playingPath;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_works;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initView() {
        worksList.setEmptyView(worksEmpty);
        worksList.setOnItemClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment hidden by hide still resumes with its activity, so only the visible tab
        // rereads the disk.
        if (!isHidden()) {
            refresh();
        }
    }

    /**
     * MainActivity switches tabs by hide and show, so coming back to this tab arrives here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            stopPlaying();
        } else if (getView() != null) {
            refresh();
        }
    }

    /**
     * Reads AppConstant.enterHistory (set by RecActivity and MainActivity.changeRec) once: it
     * switches to the recordings and is cleared. Then the shown list is read again from disk.
     */
    private void refresh() {
        if (AppConstant.enterHistory) {
            // Cleared so a later refresh keeps the user's own tab choice.
            AppConstant.enterHistory = false;
            showRec = true;
        }
        showList();
    }

    @OnClick(R.id.works_tab)
    public void showWorks() {
        showRec = false;
        showList();
    }

    @OnClick(R.id.rec_tab)
    public void showRecs() {
        showRec = true;
        showList();
    }

    private void showList() {
        worksTab.setTextColor(Color.parseColor(showRec ? "#666666" : "#FF835D"));
        recTab.setTextColor(Color.parseColor(showRec ? "#FF835D" : "#666666"));

        files.clear();
        // listFiles gives null when the folder is missing or unreadable; the list then stays empty
        // and the empty view shows. The suffix check is case-sensitive.
        File[] found = new File(getSavePath(), showRec ? "rec" : "output").listFiles(
                (dir, name) -> name.endsWith(".wav"));
        if (found != null) {
            files.addAll(Arrays.asList(found));
        }
        // newest first, then by name
        Collections.sort(files, (a, b) -> {
            // A file changed at time 200 sorts before one changed at 100; equal times fall back to
            // ascending names.
            int byTime = Long.compare(b.lastModified(), a.lastModified());
            return byTime != 0 ? byTime : a.getName().compareTo(b.getName());
        });

        List<String> names = new ArrayList<>();
        for (File file : files) {
            names.add(baseName(file));
        }
        worksList.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter was built from files in the same order, so the row position picks the
        // matching file.
        File file = files.get(position);
        if (showRec) {
            play(file);
        } else {
            String name = baseName(file);
            // Text2VoiceActivity saved the text as <name>.txt beside the work and the voicer under
            // the name.
            String text = FileIOUtils.readFile2String(new File(file.getParentFile(), name + ".txt"), "UTF-8");
            startActivity(new Intent(getContext(), Text2VoiceResultActivity.class)
                    .putExtra("filePath", file.getPath())
                    .putExtra("text", text == null ? "" : text)
                    .putExtra("voice", SPUtils.getSharedStringData(getContext(), name)));
        }
    }

    private void play(File file) {
        // A second tap on the recording still playing stops it; after a recording ends on its own,
        // isPlaying is false and a tap plays it again.
        if (mediaPlayer != null && mediaPlayer.isPlaying() && file.getPath().equals(playingPath)) {
            stopPlaying();
            return;
        }
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            // reset returns the player to idle, so setDataSource is allowed whether it was
            // playing, stopped or new.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(file.getPath());
            // prepare is synchronous and blocks the calling thread until the file is ready; a
            // failure in any of these steps lands in the catch.
            mediaPlayer.prepare();
            mediaPlayer.start();
            playingPath = file.getPath();
            ToastUitl.showShort("正在播放：" + baseName(file));
        } catch (Exception e) {
            playingPath = null;
            ToastUitl.showShort("播放失败");
        }
    }

    private void stopPlaying() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        playingPath = null;
    }

    @Override
    public void onStop() {
        super.onStop();
        stopPlaying();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private String getSavePath() {
        return Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name);
    }

    private static String baseName(File file) {
        String name = file.getName();
        // Strips the four-character suffix, so "hello.wav" gives "hello"; callers only pass files
        // that matched the .wav filter.
        return name.substring(0, name.length() - ".wav".length());
    }
}
