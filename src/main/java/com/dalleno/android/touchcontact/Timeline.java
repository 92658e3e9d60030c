package com.dalleno.android.touchcontact;

import com.dalleno.android.czlibrary.resolver.Duration;
import com.dalleno.android.touchcontact.strings.StringDecoder;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class Timeline
{
    private static final byte PRIVATE_KIND = (byte) 1;

    static final byte DEFAULT_KIND = (byte) 1;
    static final byte ENABLED_KIND = (byte) 1;
    static final String cacheKey = StringDecoder.decode("");
    static final String mediaTag = TextDecoder.decodeString((Object) "");
    static final String configKey = StringDecoder.decode("");

    private static ParseState sharedState = new ParseState();

    byte mode = PRIVATE_KIND;
    String title = "";
    List entries = new ArrayList();
    SectionHolder rootEntry = new SectionHolder((byte) 0);

    Timeline() {
        entries.add( rootEntry);
    }

    static SectionHolder findEntryByType(Timeline timeline, byte kind) {
        List list = timeline.entries;
        SectionHolder found = null;
        Iterator iterator = list.iterator();

        SectionHolder candidate;
        do {
            if(!iterator.hasNext()) {
                return found;
            }

            candidate = (SectionHolder)iterator.next();
        } while(candidate.kind != kind);

        found = candidate;
        return found;
    }

    private static SectionHolder loadEntry(Timeline timeline, long index) {

        if (MemoryState.getMemoryFlags() == 0)
            return null;

        if (index <= 0)
            return null;


        String path = new StringBuilder()
                    .insert(0, SettingsLoader.storageRoot)
                    .append(TextDecoder.decodeString((Object) ""))
                    .append(StringDecoder.decode("")
                            .replace(StringTable.PLACEHOLDER, String.valueOf(index)))
                    .toString();

        if(!CacheFiles.fileExists(path)) {
            return null;
        } else {
            try {
                BinaryReader reader = new BinaryReader( path);
                byte entryVersion = (byte)reader.readByteChar();
                SectionHolder entry = new SectionHolder((byte) 4);
                if(!readEntry(reader, entry, entryVersion)) {
                    entry = null;
                }

                reader.close();
                if(entry != null) {
                    SectionHolder parent = findEntryByType(timeline, (byte)4);
                    if(parent != null) {
                        entry.contactBuffer = mergeState(entry.contactBuffer, parent.contactBuffer, false, true);
                        entry.section = (ExtendedState)mergeState(entry.section, parent.section, false, true);
                        entry.entry = (FlagCopy)mergeState(entry.entry, parent.entry, false, true);
                    }
                }

                return entry;
            } catch (Exception e) {
                ToastUtil.showToast(TextDecoder.decodeString((Object) ""), "");
                return null;
            }
        }
    }

    static Timeline load()
    {
        Timeline timeline = new Timeline();

        if (MemoryState.getMemoryFlags() == 0) {
            clear(timeline);
        }
        else {
            String path = new StringBuilder().insert(0, SettingsLoader.storageRoot).append(StringDecoder.decode("")).append(TextDecoder.decodeString((Object) "")).toString();

            if(CacheFiles.fileExists(path)) {

                SectionHolder rootEntry = null;

                try 
                {
                    BinaryReader reader = new BinaryReader(path);
                    byte entryVersion = (byte)reader.readByteChar();

                    timeline.mode = (byte) reader.readByteChar();
                    timeline.title = reader.readString();
                    reader.readString();
                    reader.readString();

                    char entriesCount = reader.readChar();
                    if (entriesCount > 0)
                        timeline.entries.clear();

                    for(int x = 0; x < entriesCount; x++) {
                        SectionHolder entry = new SectionHolder((byte) 0);
                        if (readEntry(reader, entry, entryVersion)) {
                            timeline.entries.add(entry);
                            if(entry.kind == 0)
                                rootEntry = entry;
                        }
                    }

                    reader.close();

                    if(rootEntry == null)
                        throw new Exception();

                    timeline.rootEntry = rootEntry;
                } catch (Exception e) {
                    timeline = new Timeline();
                    ToastUtil.showToast(StringDecoder.decode(""));
                }

            }

        }

        return timeline;
    }

    static Coordinate mergeState(Coordinate target, Coordinate source, boolean allowCreateTarget, boolean allowDropExtra) {
        if(source != null && source.extent != null) {
            if(target == null) {
                if(!allowCreateTarget) {
                    return target;
                }

                target = source.newInstance();
            }

            if(target.extent == null) {
                if(!allowCreateTarget) {
                    return target;
                }
                target.extent = new StateRecord();
            }

            target.extent.buffer.setFrom(source.extent.buffer);
            target.extent.flagByte = source.extent.flagByte;
            target.extent.modeByte = source.extent.modeByte;
            target.extent.marker = source.extent.marker;
        } else {
            if(target == null) {
                return target;
            }

            if(allowDropExtra) {
                target.extent = null;
            }
        }

        return target;
    }

    private static Duration roundUp(Duration time, char step) {
        if(time.getTotalSeconds() % (long)step > 0L) {
            int blockCount = (int)(time.getTotalSeconds() / (long)step + 1L);
            time = new Duration(0, 0, blockCount * step);
        }

        return time;
    }

    private static Duration computeOverlap(Duration segmentStart, Duration segmentEnd, Duration windowStart, Duration windowEnd, char step) {
        Duration adjustedEnd = new Duration(segmentEnd);
        boolean crossesMidnight = segmentStart.diffMillis(segmentEnd) > 0L;
        if(crossesMidnight) {
            adjustedEnd.setFrom(segmentEnd.plus(new Duration(24, 0, 0)));
        }

        Duration result = new Duration();
        if(crossesMidnight == true && windowStart.diffMillis(segmentEnd) < 0L) {
            if(segmentStart.diffMillis(windowEnd) <= 0L) {
                result.setFrom(roundUp(windowEnd.subtractFrom(windowStart), step));
                result.subtractFrom(roundUp(segmentStart.subtractFrom(windowStart), step));
                result.addTo(roundUp(segmentEnd.subtractFrom(windowStart), step));
            } else if(windowEnd.diffMillis(segmentEnd) <= 0L) {
                result.setFrom(roundUp(windowEnd.subtractFrom(windowStart), step));
            } else {
                result.setFrom(roundUp(segmentEnd.subtractFrom(windowStart), step));
            }
        } else if(segmentStart.diffMillis(windowStart) <= 0L && windowStart.diffMillis(adjustedEnd) < 0L) {
            if(windowEnd.diffMillis(adjustedEnd) < 0L) {
                result.setFrom(roundUp(windowEnd.subtractFrom(windowStart), step));
            } else {
                result.setFrom(roundUp(adjustedEnd.subtractFrom(windowStart), step));
            }
        } else if(segmentStart.diffMillis(windowEnd) < 0L && windowEnd.diffMillis(adjustedEnd) <= 0L) {
            result.setFrom(roundUp(windowEnd.subtractFrom(windowStart), step));
            result.subtractFrom(roundUp(segmentStart.subtractFrom(windowStart), step));
        } else if(windowStart.diffMillis(segmentStart) <= 0L && adjustedEnd.diffMillis(windowEnd) <= 0L) {
            result.setFrom(roundUp(adjustedEnd.subtractFrom(windowStart), step));
            result.subtractFrom(roundUp(segmentStart.subtractFrom(windowStart), step));
        }

        return result;
    }

    static void resetCache() {
        CacheFiles.deleteRecursively(new StringBuilder().insert(0, SettingsLoader.storageRoot).append(TextDecoder.decodeString((Object) "")).append(StringDecoder.decode("")).toString());
        FileFinder fileSearcher = new FileFinder();
        String filterPattern = TextDecoder.decodeString((Object) "").replace(StringTable.PLACEHOLDER, StringDecoder.decode(""));
        File[] foundFiles = fileSearcher.findFiles(new StringBuilder().insert(0, SettingsLoader.storageRoot).append(TextDecoder.decodeString((Object) "")).toString(), filterPattern);
        if(foundFiles == null) {
            return;
        } else {
            File[] files = foundFiles;
            int count = foundFiles.length;

            for(int index = 0; index < count; ++index) {
                File foundFile = files[index];
                CacheFiles.deleteFile(foundFile);
            }

            ContactStore.timeline = load();
            return;
        }
    }

    // Follows the flag chain from the given mode until an extent with flag 0 is reached.
    private static void applyChannel(byte mode, ParseState state, Notifier notifier, Timeline timeline) {
        do {
            switch(mode) {
            case 0:
                break;
            case 1:
                state.source = timeline.rootEntry.contactBuffer;
                state.tokens = notifier.groupA;
                state.chars = notifier.nameChars;
                break;
            case 2:
                state.source = timeline.rootEntry.entry;
                state.tokens = notifier.groupB;
                state.chars = notifier.altChars;
                break;
            case 3:
                state.source = timeline.rootEntry.section;
                state.tokens = notifier.groupC;
                state.chars = notifier.valueChars;
                break;
            default:
                state.source = null;
                return;
            }

            // a root channel without its record gives no source
            if(state.source == null || state.source.extent == null) {
                state.source = null;
                return;
            }
            mode  = state.source.extent.flagByte;
        } while(mode != 0);

    }

    static void renderSegments( Notifier notifier, Timeline timeline, HistoryEntry entry,  boolean forceReload, TokenHolder token) {
        Duration sectionStartTime = new Duration(entry.end.getTimeInMillis() - entry.start.getTimeInMillis());
        if(sectionStartTime.getTotalSeconds() < 1L)
            return;

        // The first entry that applies to this history entry is used; kind 0 applies always.
        SectionHolder sectionData = null;
        int sectionIndex;
        for(sectionIndex = 0; sectionIndex < timeline.entries.size(); ++sectionIndex) {
            SectionHolder candidate = (SectionHolder) timeline.entries.get(sectionIndex);
            switch(candidate.kind) {
                case 0:
                    break;
                case 4:
                    if (token == null || token.token <= '\u0000' || ContactStore.contactEntries.size() <= token.token) {

                        continue;
                    }

                    candidate = loadEntry(timeline, ((ContactEntry3) ContactStore.contactEntries.get(token.token)).id + 1);
                    if(candidate == null) {
                        continue;
                    }
                    break;
                case 5:
                    if(token == null || token.text == null)
                        continue;

                    SectionHolder found = WordList.findEntry(timeline, ContactStore.wordList, token.text);
                    if(found != null) {
                        candidate = found;
                    }
                    break;
                case 6:

                case 7:

                case 8:

                case 9:

                case 10:

                    if (candidate.label == null || candidate.label.length() <= 0 || entry.kind >= StringTable.kindLabels.length)
                        continue;

                    String kindName = StringTable.kindLabels[entry.kind];
                    if (kindName == null || kindName.length() <= 0)
                        continue;

                    String[] names = candidate.label.split(StringTable.listSeparator);
                    int nameCount = names.length;
                    boolean nameMatched = false;

                    for(int nameIndex = 0; nameIndex < nameCount; ++nameIndex) {
                        String name = names[nameIndex].trim();
                        if (name.length() > 0 && kindName.length() >= name.length() && kindName.equals(name)) {
                            nameMatched = true;
                            break;
                        }
                    }

                    if (!nameMatched)
                        continue;

                    break;
                case 11:
                case 12:
                case 13:
                    if(candidate.label == null || candidate.label.length() <= 0)
                        continue;

                    String sanitizedKey = HistoryEntry.sanitize(entry.key);
                    String[] prefixes = candidate.label.split(StringTable.listSeparator);
                    int prefixCount = prefixes.length;
                    boolean prefixMatched = false;

                    for(int prefixIndex = 0; prefixIndex < prefixCount; ++prefixIndex) {
                        String prefix = prefixes[prefixIndex].trim();
                        if(prefix.length() > 0 && sanitizedKey.length() >= prefix.length() && sanitizedKey.startsWith(prefix)) {
                            prefixMatched = true;
                            break;
                        }
                    }

                    if(!prefixMatched) {
                        continue;
                    }
                    break;
                default:
                    if(candidate.kind != entry.kind) {
                        continue;
                    }
            }

            sectionData = candidate;
            break;
        }

        if(sectionIndex >= timeline.entries.size())
            return;

        int dayCount = (int) (sectionStartTime.getTotalHours() + entry.start.toTimeOfDay().getTotalHours()) / 24;
        Duration startSource = entry.start.toTimeOfDay();
        Duration sectionEnd = new Duration(24,0,0);
        Duration sectionSpan = new Duration();

        for(int indexSegment = 0; indexSegment <= dayCount; ++indexSegment) {
            if(indexSegment > 0) {
                startSource.setFrom(sectionEnd.minus(new Duration(24,0,0)));
            }

            if(indexSegment >= dayCount) {
                sectionEnd.setFrom(entry.start.plus(sectionStartTime).toTimeOfDay());
                sectionSpan.setFrom(roundUp(sectionEnd.minus(startSource), sectionData.state));
            } else {
                sectionSpan.setFrom(sectionEnd.minus(startSource));
                if(sectionSpan.getTotalSeconds() % (long)sectionData.state > 0L) {
                    int roundedSeconds = (int)((sectionSpan.getTotalSeconds() / (long)sectionData.state + 1L) * (long)sectionData.state);
                    sectionSpan.setFrom(startSource.plus(new Duration(0, 0, roundedSeconds)));
                    int nextSegment = indexSegment + 1;
                    if(nextSegment >= dayCount) {
                        sectionEnd.setFrom(entry.end.toTimeOfDay().addTo(new Duration(24,0,0)));
                        if(sectionSpan.diffMillis(sectionEnd) >= 0L) {
                            indexSegment = nextSegment;
                        }
                    }
                    sectionEnd.setFrom(sectionSpan);
                    sectionSpan.subtractFrom(startSource);
                }
            }

            Coordinate trackEntry;
            Coordinate parentEntry;
            Duration[] spans;
            char[] counters;
            Duration overlapDuration;
            if(!isEnabled(sectionData.entry, entry.start.plusDays(indexSegment), forceReload, timeline.title)) {
                trackEntry = sectionData.contactBuffer;
                parentEntry = timeline.rootEntry.contactBuffer;
                spans = notifier.groupA;
                counters = notifier.nameChars;
                if(sectionData.section != null && sectionData.section.listA.diffMillis(sectionData.section.listB) != 0L) {
                    overlapDuration = new Duration(computeOverlap(sectionData.section.listA, sectionData.section.listB, startSource, sectionEnd, sectionData.state));
                    sectionSpan.subtractFrom(overlapDuration);
                } else {
                    overlapDuration = new Duration();
                }
            } else {
                trackEntry = sectionData.entry;
                parentEntry = timeline.rootEntry.entry;
                spans = notifier.groupB;
                counters = notifier.altChars;
                overlapDuration = new Duration();
            }

            if(sectionSpan.getTotalSeconds() >= 1L) {
                if(entry.type == 8) {
                    boolean sectionDaySpan;
                    if(trackEntry.latitude > 0.0D) {
                        addDuration(notifier, sectionSpan, trackEntry.latitude, sectionData.state);
                        notifier.label.addTo(sectionSpan);
                        sectionDaySpan = false;
                    } else {
                        sectionDaySpan = true;
                    }

                    if(trackEntry.extent != null) {
                        if(trackEntry.extent.modeByte != 1) {
                            renderRangeChannel(notifier, spans, timeline, sectionData, sectionSpan, parentEntry, trackEntry.extent, trackEntry.extent.valueA, sectionDaySpan);
                        } else {
                            renderCharChannel(notifier, counters, timeline, sectionData, sectionSpan, parentEntry, trackEntry.extent, trackEntry.extent.valueA, sectionDaySpan);
                        }
                    }
                } else {
                    boolean sectionDaySpan;
                    if(trackEntry.longitude > 0.0D) {
                        addDuration(notifier, sectionSpan, trackEntry.longitude, sectionData.state);
                        notifier.label.addTo(sectionSpan);
                        sectionDaySpan = false;
                    } else {
                        sectionDaySpan = true;
                    }

                    if(trackEntry.extent != null) {
                        if(trackEntry.extent.modeByte != 1) {
                            renderRangeChannel(notifier, spans, timeline, sectionData, sectionSpan, parentEntry, trackEntry.extent, trackEntry.extent.valueB, sectionDaySpan);
                        } else {
                            renderCharChannel(notifier, counters, timeline, sectionData, sectionSpan, parentEntry, trackEntry.extent, trackEntry.extent.valueB, sectionDaySpan);
                        }
                    }
                }
            }

            if(overlapDuration.getTotalSeconds() >= 1L) {
                spans = notifier.groupC;
                counters = notifier.valueChars;
                if(entry.type == 8) {
                    boolean sectionDaySpan;
                    if(sectionData.section.latitude > 0.0D) {
                        addDuration(notifier, overlapDuration, sectionData.section.latitude, sectionData.state);
                        notifier.label.addTo(overlapDuration);
                        sectionDaySpan = false;
                    } else {
                        sectionDaySpan = true;
                    }

                    if(sectionData.section.extent != null) {
                        if(sectionData.section.extent.modeByte != 1) {
                            renderRangeChannel(notifier, spans, timeline, sectionData, overlapDuration, timeline.rootEntry.section, sectionData.section.extent, sectionData.section.extent.valueA, sectionDaySpan);
                        } else {
                            renderCharChannel(notifier, counters, timeline, sectionData, overlapDuration, timeline.rootEntry.section, sectionData.section.extent, sectionData.section.extent.valueA, sectionDaySpan);
                        }
                    }
                } else {
                    boolean sectionDaySpan;
                    if(sectionData.section.longitude > 0.0D) {
                        addDuration(notifier, overlapDuration, sectionData.section.longitude, sectionData.state);
                        notifier.label.addTo(overlapDuration);
                        sectionDaySpan = false;
                    } else {
                        sectionDaySpan = true;
                    }

                    if(sectionData.section.extent != null) {
                        if(sectionData.section.extent.modeByte != 1) {
                            renderRangeChannel(notifier, spans, timeline, sectionData, overlapDuration, timeline.rootEntry.section, sectionData.section.extent, sectionData.section.extent.valueB, sectionDaySpan);
                        } else {
                            renderCharChannel(notifier, counters, timeline, sectionData, overlapDuration, timeline.rootEntry.section, sectionData.section.extent, sectionData.section.extent.valueB, sectionDaySpan);
                        }
                    }
                }
            }
        }

    }

    private static void addDuration(Notifier notifier, Duration duration, double weight, char rounding) {
        if(duration.getTotalSeconds() < 1L) {
            return;
        }

        int hours = (int)(duration.getTotalSeconds() / (long)rounding);
        if(duration.getTotalSeconds() % (long)rounding > 0L) {
            ++hours;
        }

        notifier.weight += weight * (double)hours;
    }

    private static void readEntryHeader(BinaryReader reader, SectionHolder entry) throws IOException {
        byte[] headerLengthBuffer = new byte[1];
        int headerLength = CodecUtil.readChar(reader, headerLengthBuffer);
        if(headerLengthBuffer[0] < (byte) 1) {
            CodecUtil.skipBytes(reader, headerLength);
        } else {
            if(headerLength > 0) {
                if(headerLength >= 9) {
                    byte modeA = (byte)reader.readByteChar();
                    char markerA = reader.readChar();
                    if(entry.contactBuffer != null && entry.contactBuffer.extent != null) {
                        entry.contactBuffer.extent.modeByte = modeA;
                        entry.contactBuffer.extent.marker = markerA;
                    }

                    byte modeB = (byte)reader.readByteChar();
                    char markerB = reader.readChar();
                    if(entry.section != null && entry.section.extent != null) {
                        entry.section.extent.modeByte = modeB;
                        entry.section.extent.marker = markerB;
                    }

                    byte modeC = (byte)reader.readByteChar();
                    char markerC = reader.readChar();
                    if(entry.entry != null && entry.entry.extent != null) {
                        entry.entry.extent.modeByte = modeC;
                        entry.entry.extent.marker = markerC;
                    }

                    headerLength -= 9;
                }

                CodecUtil.skipBytes(reader, headerLength);
            }

            reader.readString();
        }
    }

    private static void readTrack(BinaryReader reader, Coordinate entry, byte defaultMode, int version) throws IOException {
        entry.latitude = reader.readDouble();
        entry.longitude = reader.readDouble();
        if(reader.readBoolean()) {
            entry.extent = new StateRecord();
            byte trackMode = (byte)reader.readByteChar();
            if(version < 1) {
                if(trackMode == 0) {
                    entry.extent.flagByte = (byte) 0;
                } else {
                    entry.extent.flagByte = defaultMode;
                }
            } else {
                entry.extent.flagByte = (byte)BinaryReader.clamp(trackMode, 0, 4);
            }

            entry.extent.buffer = new Duration(reader.readLong());
            entry.extent.valueA = reader.readDouble();
            entry.extent.valueB = reader.readDouble();
        }
    }

    static void clear(Timeline timeline) {
        if(timeline == null) {
            return;
        } else {
            if(timeline.entries != null) {
                timeline.entries.clear();
            }

        }
    }

    static boolean tryLoad() {
        try {
            ContactStore.timeline = load();
        } catch (Exception e) {
            return false;
        }

        return true;
    }

    private static boolean renderCharChannel(Notifier notifier, char[] tokenArray, Timeline timeline, SectionHolder entry, Duration duration, Coordinate parentRef, StateRecord track, double weight, boolean defaultFlag) {
        byte defaultMode = 0;
        if(track != null && duration.getTotalSeconds() >= 1L && !(weight <= 0.0D)) {
            byte kind = entry.kind;
            if(track.flagByte != 0) {
                sharedState.source = parentRef;
                applyChannel(track.flagByte, sharedState, notifier, timeline);
                parentRef = sharedState.source;
                tokenArray = sharedState.chars;
                if(parentRef == null) {
                    return false;
                }

                if(parentRef.extent == null || parentRef.extent.modeByte != 1) {
                    return false;
                }

                track = parentRef.extent;
            } else {
                defaultMode = kind;
            }

            char count = tokenArray[defaultMode];
            tokenArray[defaultMode]++;
            if(track.marker > '\u0000' && count >= track.marker) {
                addDuration(notifier, duration, weight, entry.state);
                if(defaultFlag) {
                    notifier.label.addTo(duration);
                }
            } else if(duration.diffMillis(track.buffer) > 0L) {
                Duration timeSpan = new Duration(roundUp(duration.minus(track.buffer), entry.state));
                addDuration(notifier, timeSpan, weight, entry.state);
                if(defaultFlag) {
                    notifier.label.addTo(timeSpan);
                }
            }

            return true;
        } else {
            return false;
        }
    }

    private static boolean renderRangeChannel(Notifier notifier, Duration[] tokenArray, Timeline timeline, SectionHolder entry, Duration duration, Coordinate parentRef, StateRecord track, double weight, boolean defaultFlag) {
        if(track != null && duration.getTotalSeconds() >= 1L && !(weight <= 0.0D)) {
            Duration trackSpan = new Duration();
            if(track.flagByte == 0) {
                if(tokenArray == null) {
                    return false;
                }

                if(defaultFlag) {
                    notifier.label.addTo(duration);
                }

                if(tokenArray[entry.kind].diffMillis(track.buffer) >= 0L) {
                    tokenArray[entry.kind].addTo(duration);
                    addDuration(notifier, duration, weight, entry.state);
                    return true;
                }

                trackSpan.setFrom(track.buffer.minus(tokenArray[entry.kind]));
                tokenArray[entry.kind].addTo(duration);
                if(trackSpan.diffMillis(duration) >= 0L) {
                    return true;
                }
            } else {
                sharedState.source = parentRef;
                applyChannel(track.flagByte, sharedState, notifier, timeline);
                parentRef = sharedState.source;
                tokenArray = sharedState.tokens;
                if(parentRef == null) {
                    return false;
                }

                if(defaultFlag) {
                    notifier.label.addTo(duration);
                }

                if(tokenArray[0].diffMillis(parentRef.extent.buffer) >= 0L) {
                    tokenArray[0].addTo(duration);
                    addDuration(notifier, duration, weight, entry.state);
                    return true;
                }

                trackSpan.setFrom(parentRef.extent.buffer.minus(tokenArray[0]));
                tokenArray[0].addTo(duration);
                if(trackSpan.diffMillis(duration) >= 0L) {
                    return true;
                }
            }

            trackSpan.setFrom(duration.minus(trackSpan));
            addDuration(notifier, trackSpan, weight, entry.state);
            return true;
        } else {
            return false;
        }
    }

    static boolean readEntry(BinaryReader reader, SectionHolder entry, int version) throws IOException {
        entry.kind = (byte)BinaryReader.clamp(reader.readByteChar(), 0, 15);
        byte enabledFlag;
        if(version > 0) {
            enabledFlag = (byte)BinaryReader.clamp(reader.readByteChar(), 0, 2);
        } else {
            enabledFlag = (byte) 1;
        }

        byte defaultMode = (byte) 3;
        byte mediaMode = (byte) 2;
        switch(entry.kind) {
        case 0:
            mediaMode = (byte) 1;
            defaultMode = (byte) 1;
            break;
        case 6:

        case 7:

        case 8:

        case 9:

        case 10:

        case 11:

        case 12:

        case 13:
            entry.label = HistoryEntry.sanitize(reader.readString());
            break;
        case 14:

        case 15:
            break;
        }

        entry.state = reader.readChar();
        // the root's main track is where old-format links end: it links to nothing
        readTrack(reader, entry.contactBuffer, (byte) (entry.kind == 0 ? 0 : 1), version);
        if(reader.readBoolean()) {
            entry.section = new ExtendedState();
            entry.section.listA = new Duration(reader.readLong());
            entry.section.listB = new Duration(reader.readLong());
            readTrack(reader, entry.section, defaultMode, version);
        }

        if(reader.readBoolean()) {
            entry.entry = new FlagCopy();
            entry.entry.flag = (byte)BinaryReader.clamp(reader.readByteChar(), 0, 2);
            readTrack(reader, entry.entry, mediaMode, version);
        }

        boolean hasHeader = reader.readBoolean();
        reader.readBoolean();
        if(hasHeader) {
            readEntryHeader( reader, entry);
        }

        return enabledFlag != (byte) 0;
    }

    private static boolean isEnabled(FlagCopy pattern, SimpleDate date, boolean forceReload, String tag) {
        if(pattern == null) {
            return false;
        } else if(date.getDayOfWeek() == 1|| date.getDayOfWeek() == 7) {
            return true;
        } else if(pattern.flag != (byte) 1) {
            return false;
        } else {
            return EventLoader.loadRange(date, forceReload, tag);
        }
    }

    static boolean moveFiles(String fromRoot, String toRoot, boolean deleteOriginals) {
        try {
            String assetPath1 = new StringBuilder().insert(0, fromRoot).append(TextDecoder.decodeString((Object) "")).toString();
            if(!CacheFiles.copyFile(assetPath1, new StringBuilder().insert(0, toRoot).append(StringDecoder.decode("")).toString())) {
                return false;
            }

            String assetPath2 = new StringBuilder().insert(0, fromRoot).append(TextDecoder.decodeString((Object) "").replace(StringTable.PLACEHOLDER, StringDecoder.decode(""))).toString();
            if(!CacheFiles.moveEntry(assetPath2, toRoot,  false)) {
                return false;
            }

            if(deleteOriginals) {
                CacheFiles.deleteRecursively(assetPath1);
                CacheFiles.unpackSafely(assetPath2);
            }

            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
