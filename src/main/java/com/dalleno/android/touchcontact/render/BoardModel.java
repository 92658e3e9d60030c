/*
 * Holds the board's 15 item slots and moves them to and from binary files under
 * AppSettings.baseDir. load and save handle the main file: a header (format byte, version, title,
 * two strings load skips, slot count) followed by records written by writeSlot and read back
 * through readSlotExtras. Per-index slot files go through saveSlot and loadByIndex, which overlays
 * pending-node state from the kind-4 slot via mergeSlot. Slots are sorted by rank after loading,
 * so list position equals kind only before that sort.
 */
package com.dalleno.android.touchcontact.render;

import com.dalleno.android.czlibrary.util.FuzzyCompare;
import com.dalleno.android.czlibrary.util.PermissionUtils;
import com.dalleno.android.touchcontact.BinaryReader;
import com.dalleno.android.touchcontact.BinaryWriter;
import com.dalleno.android.touchcontact.CacheFiles;
import com.dalleno.android.touchcontact.CodecUtil;
import com.dalleno.android.czlibrary.resolver.Duration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

class BoardModel {
    private static final String SLOT_LABEL = PermissionUtils.decodeString("");
    private static final String BACKUP_LABEL = FuzzyCompare.decodeString("");
    static final byte CURRENT_VERSION = 1;
    static final String FILE_LABEL = FuzzyCompare.decodeString("");

    /**
     * Model version stored in the header; load replaces it with the value read from the file.
     */
    byte version = 1;
    String title = "";
    /**
     * Raw list of ItemSlot, built in kind order 0 to 14 and then sorted by rank in load and
     * createEmpty.
     */
    List slots = new ArrayList();

    static final byte ENABLED = 1;

    private static final byte DEFAULT_TYPE = 1;
    private static final byte RECORD_VERSION = 1;

    /**
     * Creates one slot per kind from 0 to 14, all inactive except kind 0, so the list index equals
     * the kind until the list is sorted.
     */
    BoardModel()
    {
        for(int i = 0; i < 15; i++)
        {
            ItemSlot itemslot = new ItemSlot((byte)i);
            slots.add(itemslot);
        }

        ((ItemSlot)slots.get(0)).active = 1;
    }

    /**
     * Starts from a default model and, if the main file exists, overlays its contents. Any read
     * failure discards the partial data, logs, and falls back to defaults. The result is always
     * rank-sorted.
     */
    static BoardModel load(){
        BoardModel BoardModel = new BoardModel();
        String s = (new StringBuilder()).insert(0, AppSettings.baseDir).append(PermissionUtils.decodeString("")).append(FuzzyCompare.decodeString("")).toString();
        if(CacheFiles.fileExists(s))
            try
            {
                BinaryReader binaryreader = new BinaryReader(s);
                // The first byte is the file format version. It is passed down so records older
                // than version 1 are read without the active byte and with remapped node states.
                byte byte0 = (byte)binaryreader.readByteChar();
                BoardModel.version = (byte)binaryreader.readByteChar();
                BoardModel.title = binaryreader.readString();
                binaryreader.readString();
                binaryreader.readString();
                char c = binaryreader.readChar();
                // The stored count is capped at 15, the number of slots; a stored count of 20
                // reads only 15 records.
                if(c > '\017'){
                        c = '\017';
                }
                for(char index = 0; index < c; index++)
                {
                    // Each record starts with its kind byte, which is used as a list index. This
                    // works only because the list is still in construction order here, before the
                    // sort below. A kind of 15 or more throws and triggers the fallback.
                    ItemSlot itemSlot = (ItemSlot)BoardModel.slots.get(binaryreader.readByteChar());
                    readSlotExtras(binaryreader, itemSlot, byte0);
                }

                binaryreader.close();
            }
            catch(Exception exception)
            {
                BoardModel = new BoardModel();
                Logger.log(PermissionUtils.decodeString(""), FuzzyCompare.decodeString(""));
            }
        // Sorting comes after every record is placed, since placement relies on the index
        // equalling the kind.
        Collections.sort(BoardModel.slots);
        return BoardModel;
    }

    /**
     * Linear search that returns the first slot whose kind matches, or null if none. save,
     * loadByIndex and updateModel use it to find the kind-4 slot.
     */
    static ItemSlot findByType(BoardModel BoardModel, byte kind){
        for(Iterator iterator = BoardModel.slots.iterator(); iterator.hasNext();)
        {
            ItemSlot itemslot = (ItemSlot)iterator.next();
            if(itemslot.kind == kind)
                return itemslot;
        }

        return null;
    }

    /**
     * Reads the per-index slot file for idx, which must be 1 or more. A missing file yields null
     * unless makeIfMissing is set, in which case a default kind-4 slot is used. Either way, the
     * result's pending nodes are then synced from the board's kind-4 slot.
     */
    static ItemSlot loadByIndex(BoardModel BoardModel, int idx, boolean makeIfMissing){

        if(idx <= 0)
            return null;
        ItemSlot itemslot = new ItemSlot((byte)4);
        StringBuilder sb = new StringBuilder();
        sb.insert(0, AppSettings.baseDir);

        sb.append(PermissionUtils.decodeString(""));
        String s = FuzzyCompare.decodeString("").replace(PermissionUtils.decodeString(""), String.valueOf(idx));
        sb.append(s);

        s = sb.toString();
        if(!CacheFiles.fileExists(s))
        {
            if(!makeIfMissing)
                return null;
        } else
        {
            try
            {
                BinaryReader binaryreader = new BinaryReader(s);
                byte byte0 = (byte)binaryreader.readByteChar();
                // The stored kind replaces the placeholder kind 4 before readSlotExtras, which
                // branches on kind.
                itemslot.kind = (byte)binaryreader.readByteChar();
                readSlotExtras(binaryreader, itemslot, byte0);
                binaryreader.close();
            }
            catch(Exception exception)
            {
                // On a read error the slot keeps whatever fields were read before the failure, and
                // it is still returned.
                Logger.log(FuzzyCompare.decodeString(""), PermissionUtils.decodeString(""));
            }
        }
        // With create off and clear on, each node is copied from the kind-4 slot where both sides
        // have one. It is dropped where the kind-4 slot has none.
        mergeSlot(itemslot, findByType(BoardModel, (byte)4), false, true);
        return itemslot;
    }

    /**
     * Copies pending-node data from the source Info into target. The third argument allows
     * creating a missing target or node from the source. The fourth clears target.node when the
     * source has no node. Only time, state and the extra pair are copied; an existing target keeps
     * its weight, score and low and high values.
     */
    static Info mergeInfo(Info target, Info Info, boolean flag, boolean flag1){
        // Example: the source node is null, the fourth argument is true and target is present, so
        // target.node becomes null and target is returned.
        if((Info == null) || (Info.node == null)){
            if(target == null){
                return target;
            }
            if(flag1){
                target.node = null;
            }
            return target;
        }

        if(target == null){
            if(!flag){
                return target;
            }

            // For a TimedInfo source, copy returns a fresh TimedInfo with default durations.
            target = Info.copy();
        }
        if(target.node == null){
            if(!flag){
                return target;
            }

            target.node = new PendingEntry();
        }
        target.node.time.setFrom(Info.node.time);
        target.node.state = Info.node.state;
        target.node.extraType = Info.node.extraType;
        target.node.extraValue = Info.node.extraValue;
        return target;
    }

    /**
     * Reads the trailing extra block: a length and flag through CodecUtil, then the payload, then
     * a string. A flag below 1 skips the whole payload and returns without reading the string.
     */
    private static void readArray(BinaryReader binaryreader, ItemSlot itemslot) throws IOException {
        byte abyte0[] = new byte[1];
        int c = CodecUtil.readChar(binaryreader, abyte0);
        if(abyte0[0] < 1)
        {
            CodecUtil.skipBytes(binaryreader, c);
            return;
        }
        // Payloads shorter than 9 are skipped unread. Longer ones have their first 9 bytes parsed
        // and the rest skipped; a length of 12 parses 9 and skips 3. Each pair is dropped when the
        // matching info or node is absent.
        if(c > 0)
        {
            // three (byte, char) pairs, 9 bytes in all
            if(c >= 9)
            {
                byte byte1 = (byte)binaryreader.readByteChar();
                char c1 = binaryreader.readChar();
                if((itemslot.info != null) && (itemslot.info.node != null))
                {
                    itemslot.info.node.extraType = byte1;
                    itemslot.info.node.extraValue = c1;
                }
                byte byte2 = (byte)binaryreader.readByteChar();
                char c2 = binaryreader.readChar();
                if((itemslot.timedInfo != null) && (itemslot.timedInfo.node != null))
                {
                    itemslot.timedInfo.node.extraType = byte2;
                    itemslot.timedInfo.node.extraValue = c2;
                }
                byte byte3 = (byte)binaryreader.readByteChar();
                char c3 = binaryreader.readChar();
                if((itemslot.subInfo != null) && (itemslot.subInfo.node != null))
                {
                    itemslot.subInfo.node.extraType = byte3;
                    itemslot.subInfo.node.extraValue = c3;
                }
                c -= 9;
                c = (char)c;
            }
            CodecUtil.skipBytes(binaryreader, c);
        }
        // Reads and discards the string that writeSlot writes last.
        binaryreader.readString();
    }

    /**
     * Reads one slot record after its kind byte, which the caller has already consumed, in the
     * same field order writeSlot uses. version is the file format byte: 0 means there is no active
     * byte (the slot is made active) and node states use the older coding.
     */
    static void readSlotExtras(BinaryReader reader, ItemSlot itemslot, int version) throws IOException{
        if(version == 0) {
            itemslot.active = 1;
        }else{
            itemslot.active = (byte)reader.readByteChar();
        }

        // node states used for records written before version 1
        int byte3 = 3;
        int byte4 = 2;
        switch(itemslot.kind)
        {
            // Kind 0 maps both older timed and sub states to 1.
            case 0:
                byte3 = 1;
                byte4 = 1;
                break;

            case 6: // '\006'
            case 7: // '\007'
            case 8: // '\b'
            case 9: // '\t'
            case 10: // '\n'
            case 11: // '\013'
            case 12: // '\f'
            case 13: // '\r'
                // Only kinds 6 to 13 store a text field, matching writeSlot and the ItemSlot
                // constructor.
                itemslot.text = reader.readString();
                break;

            default:
                break;
        }
        itemslot.interval = reader.readChar();
        readInfo(reader, itemslot.info, (byte)1, version);
        // A true flag introduces a timed block: start millis, end millis, then its info.
        if(reader.readBoolean())
        {
            itemslot.timedInfo = new TimedInfo();
            itemslot.timedInfo.startTime = new Duration(reader.readLong());
            itemslot.timedInfo.endTime = new Duration(reader.readLong());
            readInfo(reader, itemslot.timedInfo, (byte)byte3, version);
        }
        // A true flag introduces a sub block: its kind byte, then its info.
        if(reader.readBoolean())
        {
            itemslot.subInfo = new SubInfo();
            itemslot.subInfo.kind = (byte)reader.readByteChar();
            readInfo(reader, itemslot.subInfo, (byte)byte4, version);
        }
        // The first flag marks the extra block. The second is read only to keep the stream aligned
        // with writeSlot.
        boolean flag = reader.readBoolean();
        reader.readBoolean();

        if(flag)
                readArray(reader, itemslot);
    }

    /**
     * Fills weight and score, then an optional pending node. For format versions below 1 the
     * stored state is only tested for zero: a byte of 5 with defaultState 3 becomes 3, and 0 stays
     * 0.
     */
    private static void readInfo(BinaryReader reader, Info Info, byte defaultState, int version) throws IOException{
        Info.weight = reader.readDouble();
        Info.score = reader.readDouble();
        if(reader.readBoolean())
        {
            Info.node = new PendingEntry();
            byte byte1 = (byte)reader.readByteChar();
            if(version < 1)
            {
                if(byte1 == 0)
                    Info.node.state = 0;
                else
                    Info.node.state = defaultState;
            } else
            {
                Info.node.state = byte1;
            }
            Info.node.time = new Duration(reader.readLong());
            Info.node.lowValue = reader.readDouble();
            Info.node.highValue = reader.readDouble();
        }
    }

    /**
     * Writes one slot as a standalone file: format byte 1 followed by the slot record. Indexes
     * below 1 are ignored. The data is written to the first path and copied to the second. The
     * first path is deleted afterwards even after a failure, which is only logged.
     */
    static void saveSlot(BoardModel BoardModel, ItemSlot itemslot, int idx){
        if(idx <= 0)
            return;
        String s;
        s = new StringBuilder().insert(0, AppSettings.baseDir).append(FuzzyCompare.decodeString("")).append(PermissionUtils.decodeString("").replace(FuzzyCompare.decodeString(""), String.valueOf(idx))).toString();
        try
        {

            String s1 = new StringBuilder().insert(0, AppSettings.baseDir).append(PermissionUtils.decodeString("")).append(FuzzyCompare.decodeString("").replace(PermissionUtils.decodeString(""), String.valueOf(idx))).toString();
            BinaryWriter binarywriter = new BinaryWriter(s);
            binarywriter.writeByte((byte) 1);
            writeSlot(binarywriter, itemslot);
            binarywriter.close();
            CacheFiles.copyFile(s, s1);
        }
        catch(Exception exception)
        {
            Logger.log(FuzzyCompare.decodeString(""), PermissionUtils.decodeString(""));
        }
        CacheFiles.deleteRecursively(s);
    }

    /**
     * Runs mergeInfo on the plain, timed and sub infos in turn. Nothing happens if either slot is
     * null.
     */
    static void mergeSlot(ItemSlot dest, ItemSlot src, boolean flag, boolean flag1){
        if((dest != null) && (src != null))
        {
            dest.info = mergeInfo(dest.info, src.info, flag, flag1);
            dest.timedInfo = (TimedInfo)mergeInfo(dest.timedInfo, src.timedInfo, flag, flag1);
            dest.subInfo = (SubInfo)mergeInfo(dest.subInfo, src.subInfo, flag, flag1);
        }
    }

    /**
     * Mirror of the node part of readInfo: state, time millis, low value, high value.
     */
    private static void writePending(BinaryWriter writer, PendingEntry PendingEntry) throws IOException{
        writer.writeByte(PendingEntry.state);
        writer.writeLong(PendingEntry.time.millis);
        writer.writeDouble(PendingEntry.lowValue);
        writer.writeDouble(PendingEntry.highValue);
    }

    /**
     * Writes one slot record, kind byte first, which load reads as the list index. The field order
     * must stay in step with readSlotExtras and readArray. A null slot writes nothing.
     */
    static void writeSlot(BinaryWriter writer, ItemSlot itemslot) throws IOException{
        if(itemslot == null)
            return;
        writer.writeByte(itemslot.kind);
        writer.writeByte(itemslot.active);
        switch(itemslot.kind)
        {
            case 6: // '\006'
            case 7: // '\007'
            case 8: // '\b'
            case 9: // '\t'
            case 10: // '\n'
            case 11: // '\013'
            case 12: // '\f'
            case 13: // '\r'
                writer.writeString(itemslot.text);
                break;
        }
        writer.writeChar(itemslot.interval);
        // info is written unconditionally; the ItemSlot constructor always creates it.
        writer.writeDouble(itemslot.info.weight);
        writer.writeDouble(itemslot.info.score);
        if(itemslot.info.node == null)
        {
            writer.writeBoolean(false);
        } else
        {
            writer.writeBoolean(true);
            writePending(writer, itemslot.info.node);
        }
        if(itemslot.timedInfo != null)
        {
            writer.writeBoolean(true);
            writer.writeLong(itemslot.timedInfo.startTime.millis);
            writer.writeLong(itemslot.timedInfo.endTime.millis);
            writer.writeDouble(itemslot.timedInfo.weight);
            writer.writeDouble(itemslot.timedInfo.score);
            if(itemslot.timedInfo.node != null)
            {
                writer.writeBoolean(true);
                writePending(writer, itemslot.timedInfo.node);
            } else
            {
                writer.writeBoolean(false);
            }
        } else
        {
            writer.writeBoolean(false);
        }
        if(itemslot.subInfo != null)
        {
            writer.writeBoolean(true);
            writer.writeByte(itemslot.subInfo.kind);
            writer.writeDouble(itemslot.subInfo.weight);
            writer.writeDouble(itemslot.subInfo.score);
            if(itemslot.subInfo.node != null)
            {
                writer.writeBoolean(true);
                writePending(writer, itemslot.subInfo.node);
            } else
            {
                writer.writeBoolean(false);
            }
        } else
        {
            writer.writeBoolean(false);
        }
        // Writes the extra-block flag, then the flag readSlotExtras ignores. The block is given
        // length 9 and flag 1 so that readArray parses the pairs.
        writer.writeBoolean(true);
        writer.writeBoolean(false);
        // extra block: three (byte, char) pairs, 9 bytes in all
        CodecUtil.writeChar(writer, '\t', (byte)1);
        byte byte0 = 0;
        byte byte1 = 0;
        byte byte2 = 0;
        char c1 = '\0';
        char c2 = '\0';
        char c3 = '\0';
        // Each pair is written as zeros when its info or node is absent, so the block is always 9
        // bytes.
        if((itemslot.info != null) && (itemslot.info.node != null))
        {
            byte0 = itemslot.info.node.extraType;
            c1 = itemslot.info.node.extraValue;
        }
        writer.writeByte(byte0);
        writer.writeChar(c1);
        if((itemslot.timedInfo != null) && (itemslot.timedInfo.node != null))
        {
            byte1 = itemslot.timedInfo.node.extraType;
            c2 = itemslot.timedInfo.node.extraValue;
        }
        writer.writeByte(byte1);
        writer.writeChar(c2);
        if((itemslot.subInfo != null) && (itemslot.subInfo.node != null))
        {
            byte2 = itemslot.subInfo.node.extraType;
            c3 = itemslot.subInfo.node.extraValue;
        }
        writer.writeByte(byte2);
        writer.writeChar(c3);
        // Trailing string consumed by readArray.
        writer.writeString("");
    }

    /**
     * Validates the active slots, then writes the whole model. Returns whether the final copy
     * succeeded. Returns false without writing anything if validation sets its failure flag.
     */
    static boolean save(BoardModel BoardModel) {
        StringBuilder sb = new StringBuilder();
        sb.insert(0, AppSettings.baseDir);

        sb.append(PermissionUtils.decodeString(""));
        sb.append(FuzzyCompare.decodeString(""));
        String s = sb.toString();
        boolean saved = false;
        try
        {
            boolean flag2[] = {false};
            boolean flag3[] = {false};
            boolean flag4[] = {false};
            boolean flag5[] = {false};
            // The first list entry (the lowest rank once sorted) is passed to every validation
            // call.
            ItemSlot itemslot1 = (ItemSlot)BoardModel.slots.get(0);
            for(Iterator iterator = BoardModel.slots.iterator(); iterator.hasNext();)
            {
                ItemSlot itemslot2 = (ItemSlot)iterator.next();
                // Inactive slots are not validated.
                if(itemslot2.active == 0)
                    continue;
                // The kind indexes SettingsStore.textArray8 to get the label passed to validation.
                String s1 = SettingsStore.textArray8[itemslot2.kind];
                if(itemslot2.info.node != null)
                {
                    // The same flag arrays are passed to every call across all slots and nodes.
                    ContactRecord.readArray(itemslot2.info.node, flag2, flag3, flag4, true, itemslot1, s1, flag5);
                }
                if((itemslot2.subInfo != null) && (itemslot2.subInfo.node != null))
                {
                    ContactRecord.readArray(itemslot2.subInfo.node, flag2, flag3, flag4, true, itemslot1, s1, flag5);
                }
                if((itemslot2.timedInfo != null) && (itemslot2.timedInfo.node != null))
                {
                    ContactRecord.readArray(itemslot2.timedInfo.node, flag2, flag3, flag4, true, itemslot1, s1, flag5);
                }
                // Checked after each slot's nodes, so a failure stops before any file is written.
                if(flag5[0])
                {
                    return false;
                }
            }

            // If the first slot's sub node is in state 3 while its timed node is in state 2, the
            // sub state is reset to 0 before saving.
            if((itemslot1.subInfo != null) && (itemslot1.subInfo.node != null) && (itemslot1.timedInfo != null) && (itemslot1.timedInfo.node != null))
                if((itemslot1.subInfo.node.state == 3) && (itemslot1.timedInfo.node.state == 2))
                    itemslot1.subInfo.node.state = 0;
            sb = new StringBuilder();
            sb.insert(0, AppSettings.baseDir);

            sb.append(PermissionUtils.decodeString(""));
            sb.append(FuzzyCompare.decodeString(""));
            String s2 = sb.toString();
            BinaryWriter binarywriter = new BinaryWriter(s);
            // The header mirrors load: format byte 1, version, title, two empty strings, then the
            // slot count.
            binarywriter.writeByte((byte) 1);
            binarywriter.writeByte(BoardModel.version);
            binarywriter.writeString(BoardModel.title);
            binarywriter.writeString("");
            binarywriter.writeString("");
            // The count is the list size, 15 for a constructed model. With one slot of each kind,
            // the kind-4 record, the other records and the kind-0 record add up to the same
            // number.
            char c = (char)BoardModel.slots.size();
            binarywriter.writeChar(c);
            itemslot1 = findByType(BoardModel, (byte)4);
            writeSlot(binarywriter, itemslot1);
            itemslot1 = null;
            // kind 4 was written first, kind 0 is written last
            for(Iterator iterator1 = BoardModel.slots.iterator(); iterator1.hasNext();)
            {
                ItemSlot itemslot = (ItemSlot)iterator1.next();
                if(itemslot.kind == 0)
                {
                    itemslot1 = itemslot;
                    continue;
                }
                if(itemslot.kind == 4)
                    continue;
                switch(itemslot.kind)
                {
                    case 6: // '\006'
                    case 7: // '\007'
                    case 8: // '\b'
                    case 9: // '\t'
                    case 10: // '\n'
                    case 11: // '\013'
                    case 12: // '\f'
                    case 13: // '\r'
                        // Text kinds with null or empty text are switched to inactive in the model
                        // itself before being written.
                        if((itemslot.text != null) && (itemslot.text.length() > 0))
                            break;
                        itemslot.active = 0;
                        break;
                }
                writeSlot(binarywriter, itemslot);
            }

            writeSlot(binarywriter, itemslot1);
            binarywriter.close();
            // Only a successful copy from the written path to the second path makes the result
            // true. Any exception leaves it false after logging.
            saved = CacheFiles.copyFile(s, s2);
        } catch(Exception exception)
        {
            Logger.log(PermissionUtils.decodeString(""), FuzzyCompare.decodeString(""));
        }
        CacheFiles.deleteRecursively(s);
        return saved;
    }

    /**
     * Sets the given slot, or the kind-4 slot when null is passed, to active exactly when some
     * page entry of nonzero type has an active per-index slot file, then saves. Example: entries
     * of types 0, 2, 2, with file 2 missing and file 3 active, stop the scan at i = 2, so active
     * becomes 1. Returns false when no slot is found, otherwise the result of save.
     */
    static boolean updateModel(BoardModel BoardModel, ItemSlot itemslot){

        int i;
        if(itemslot == null)
        {
            itemslot = findByType(BoardModel, (byte)4);
            if(itemslot == null)
                return false;
        }
        for(i = 0; i < ScrollEngine.pageEntries.size(); i++)
        {
            if(((ContactItem)ScrollEngine.pageEntries.get(i)).type == 0)
                continue;
            // Entry i maps to per-index file i + 1, since loadByIndex rejects index 0.
            ItemSlot itemslot1 = loadByIndex(BoardModel, i + 1, false);
            if((itemslot1 == null) || (itemslot1.active == 0))
                continue;
            break;
        }

        itemslot.active = (byte)((i >= ScrollEngine.pageEntries.size())?0:1);
        return save(BoardModel);
    }

    /**
     * Builds the default model sorted by rank, without touching any file.
     */
    static BoardModel createEmpty(){
        BoardModel BoardModel = new BoardModel();
        Collections.sort(BoardModel.slots);
        return BoardModel;
    }
}
