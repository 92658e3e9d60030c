package com.dalleno.android.touchcontact.render;

import com.dalleno.android.touchcontact.BinaryReader;
import com.dalleno.android.touchcontact.BinaryWriter;
import com.dalleno.android.touchcontact.CacheFiles;
import com.dalleno.android.touchcontact.OwnedLock;
import com.dalleno.android.czlibrary.util.FuzzyCompare;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class ContactList {

    public List entries = new ArrayList();

    private static final String decodedText = FuzzyCompare.decodeString("");

    private static final byte DEFAULT_FLAG = 0;

    private static final String decodedKey = OwnedLock.decodeString("");

    public ContactList() {
    }

    static ContactList load() {
        ContactList contactList = new ContactList();
        String filePath = new StringBuilder().insert(0, AppSettings.baseDir).append(OwnedLock.decodeString("")).append(FuzzyCompare.decodeString("")).toString();
        char count = '\u0000';
        if (CacheFiles.fileExists(filePath)) {
            try {
                BinaryReader reader = new BinaryReader(filePath);
                reader.readByteChar();
                char readCount = reader.readChar();
                if (readCount > AppSettings.lineWidth) {
                    readCount = (char) AppSettings.lineWidth;
                }
                for (int i = 0; i < readCount; i++) {
                    contactList.entries.add(reader.readString());
                }
                reader.close();
                count = readCount;
            } catch (Exception e) {
                Logger.log(OwnedLock.decodeString(""), FuzzyCompare.decodeString(""));
                contactList.entries.clear();
            }
        }
        // Fill the remaining slots with empty entries
        int blankCount = AppSettings.lineWidth - count;
        padEntries(contactList, blankCount);
        return contactList;
    }

    static ItemSlot loadRecord(BoardModel board, int index) {
        ItemSlot slot = new ItemSlot((byte) 5);
        StringBuilder pathBuilder = new StringBuilder();
        String filePath = pathBuilder.insert(0, AppSettings.baseDir).append(OwnedLock.decodeString("")).append(FuzzyCompare.decodeString("").replace(OwnedLock.decodeString(""), String.valueOf(index))).toString();
        if (CacheFiles.fileExists(filePath)) {
            try {
                BinaryReader reader = new BinaryReader(filePath);
                byte flag = (byte) reader.readByteChar();
                slot.kind = (byte) reader.readByteChar();
                BoardModel.readSlotExtras(reader, slot, flag);
                reader.close();
            } catch (Exception e) {
                Logger.log(FuzzyCompare.decodeString(""), OwnedLock.decodeString(""));
            }
        }
        BoardModel.mergeSlot(slot, BoardModel.findByType(board, (byte) 5), false, true);
        return slot;
    }

    static void save(ContactList list) {
        String filePath = new StringBuilder().insert(0, AppSettings.baseDir).append(OwnedLock.decodeString("")).append(FuzzyCompare.decodeString("")).toString();
        String encodedPath = new StringBuilder().insert(0, AppSettings.baseDir).append(OwnedLock.decodeString("")).append(FuzzyCompare.decodeString("")).toString();
        // Written to a temporary file first, then copied over the target
        try {
            BinaryWriter writer = new BinaryWriter(filePath);
            writer.writeByte(DEFAULT_FLAG);
            writer.writeChar((char) list.entries.size());
            Iterator it = list.entries.iterator();
            while (it.hasNext()) {
                String entry = (String) it.next();
                writer.writeString(entry.trim());
            }
            writer.close();
            CacheFiles.copyFile(filePath, encodedPath);
        } catch (Exception e) {
            Logger.log(OwnedLock.decodeString(""), FuzzyCompare.decodeString(""));
        }
        CacheFiles.deleteRecursively(filePath);
    }

    static void padEntries(ContactList list, int count) {
        for (int i = 0; i < count; i++) {
            list.entries.add("");
        }
    }

    static void saveRecord(BoardModel board, ItemSlot slot, int index) {
        String relativePath = FuzzyCompare.decodeString("").replace(OwnedLock.decodeString(""), String.valueOf(index));
        String filePath = new StringBuilder().insert(0, AppSettings.baseDir).append(FuzzyCompare.decodeString("")).append(relativePath).toString();
        String encodedPath = new StringBuilder().insert(0, AppSettings.baseDir).append(OwnedLock.decodeString("")).append(relativePath).toString();
        try {
            BinaryWriter writer = new BinaryWriter(filePath);
            writer.writeByte((byte) 1);
            BoardModel.writeSlot(writer, slot);
            writer.close();
            CacheFiles.copyFile(filePath, encodedPath);
        } catch (Exception e) {
            Logger.log(FuzzyCompare.decodeString(""), OwnedLock.decodeString(""));
            return;
        }
        CacheFiles.deleteRecursively(filePath);
    }
}
