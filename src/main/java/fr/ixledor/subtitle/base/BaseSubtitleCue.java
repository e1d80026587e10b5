/*
 * Holds a subtitle cue's id, its start and end time codes and its ordered lines, with the text
 * built by joining each line's toString with newlines. Constructors either copy another cue's
 * fields into a new list, start with an empty list, or adopt the caller's list as is. That choice
 * matters because addLine and getLines work on the stored list object itself. subtractTime shifts
 * both bounds by the same time code.
 */
package fr.ixledor.subtitle.base;

import android.os.Build;

import androidx.annotation.RequiresApi;

import fr.ixledor.subtitle.model.SubtitleCue;
import fr.ixledor.subtitle.model.SubtitleLine;
import fr.ixledor.subtitle.util.SubtitleTimeCode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class BaseSubtitleCue implements SubtitleCue {

    private String id;
    private SubtitleTimeCode startTime;
    private SubtitleTimeCode endTime;
    private List<SubtitleLine> lines;

    public BaseSubtitleCue(final SubtitleCue cue) {
        this.id        = cue.getId();
        this.startTime = cue.getStartTime();
        this.endTime   = cue.getEndTime();
        // A new ArrayList, so adding lines here leaves the source cue's list unchanged, though the
        // line objects themselves are shared.
        this.lines     = new ArrayList<SubtitleLine>(cue.getLines());
    }

    /**
     * id, startTime and endTime stay null, so subtractTime throws NullPointerException until both
     * times are set.
     */
    public BaseSubtitleCue() {
        this.lines = new ArrayList<>();
    }

    public BaseSubtitleCue(SubtitleTimeCode startTime, SubtitleTimeCode endTime) {
        this.lines = new ArrayList<>();
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * The list is stored, not copied: the caller and this cue see each other's changes, and
     * addLine fails on a null or unmodifiable list.
     */
    public BaseSubtitleCue(SubtitleTimeCode startTime, SubtitleTimeCode endTime, List<SubtitleLine> lines) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.lines = lines;
    }


    public void addLine(final SubtitleLine line) {
        this.lines.add(line);
    }

    @Override
    public SubtitleTimeCode getEndTime() {
        return this.endTime;
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public List<SubtitleLine> getLines() {
        return this.lines;
    }

    @Override
    public SubtitleTimeCode getStartTime() {
        return this.startTime;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public String getText() {
        // Lines "Hello" and "world" give "Hello\nworld", and a cue with no lines gives an empty
        // string.
        String[] ref = new String[this.lines.size()];
        Arrays.setAll(ref, (i) -> lines.get(i).toString());
        return String.join("\n", ref);
    }

    public void setEndTime(final SubtitleTimeCode endTime) {
        this.endTime = endTime;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setLines(final List<SubtitleLine> lines) {
        this.lines = lines;
    }

    public void setStartTime(final SubtitleTimeCode startTime) {
        this.startTime = startTime;
    }

    public void subtractTime(SubtitleTimeCode timeToSubtract) {
        // Start and end are shifted by the same offset, each through SubtitleTimeCode.subtract.
        setStartTime(getStartTime().subtract(timeToSubtract));
        setEndTime(getEndTime().subtract(timeToSubtract));
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public String toString() {
        // Needs API 26 for the same reason as getText, because it delegates to it.
        return getText();
    }
}
