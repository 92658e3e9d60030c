/*
 * Keeps a tree of contact group nodes in ContactStore.items, saves it to a binary index file, and
 * turns edits on that tree into batched contact-provider operations. reload rebuilds the list from
 * the file on the first call, or after requestReload, resolving each node's chain of parents
 * through NUL-separated path keys; on later calls it only refreshes account entries, and saveIndex
 * writes the same record layout back through a temporary file. The edit methods gather
 * group-membership changes per selected contact into a ChunkedList through ContactSyncHelper and
 * run the batch. Only after the batch succeeds do they rewrite path keys, display paths and index
 * paths on the nodes involved. Slots 0 and 1 of the item list always hold the root, so the scans
 * start at 2, and a byte result of 1 means failure.
 */
package com.dalleno.android.touchcontact;

import android.accounts.Account;

import com.dalleno.android.czlibrary.crypt.CZCrypt;
import com.dalleno.android.czlibrary.resolver.text.TextCipher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class ContactIndexBuilder {
   private static final byte STATE_IDLE = 1;
   private static final byte STATE_PENDING = 1;
   private static final byte STATE_DONE = 1;
   private static final byte KIND_GROUP = 3;
   private static final byte KIND_CONTACT = 3;
   static final String fileNamePrefix = CZCrypt.decodeStringA("");
   static final String fileNameSuffix = TextCipher.decodeStringC("");
   /**
    * saveIndex clears this before it writes, and flushIfDirty calls saveIndex only while it is
    * true.
    */
   static boolean dirty = false;
   /**
    * Selects reload's mode: true rebuilds the item list from the index file, false only refreshes
    * the account entries of nodes already loaded. reload clears it and requestReload sets it
    * again.
    */
   private static boolean firstRun = true;

   /**
    * The refresh path touches only nodes that are already in the list; the rebuild path replaces
    * the list's contents with the two root slots followed by the records from the file.
    */
   static void reload() {
      if(!firstRun) {
         // Refresh the account info of the nodes already loaded
         for(int i = 0; i < ContactStore.items.size(); i++) {
            ItemState node = (ItemState)ContactStore.items.get(i);
            node.normalize();
            if(node.indexPath != null && node.indexPath.size() >= 1) {
               CodecUtil.clearChar(node.indexPath, 0);
            }
            if(node.itemInfo != null) {
               CacheEntry oldInfo = node.itemInfo;
               // The entry is looked up again by the upper-cased key of the old one; when the same
               // object comes back, nothing is released or stored.
               node.itemInfo = CacheEntry.findByKey(oldInfo.upperKey);
               if(node.itemInfo != oldInfo) {
                  oldInfo.release();
                  // No cached entry exists for the key, so a new one is built; a null name means
                  // it could not be resolved, and then every node after the two root slots is
                  // dropped and the refresh ends early.
                  if(node.itemInfo == null) {
                     node.itemInfo = new CacheEntry(oldInfo.upperKey);
                     if(node.itemInfo.name == null) {
                        ContactStore.items.subList(2, ContactStore.items.size()).clear();
                        return;
                     }
                  }
                  // Stores the replacement entry, whether it was found or newly built.
                  node.itemInfo.store();
               }
            }
         }
         return;
      }
      // Cleared before the file is read, so a read that fails is not retried until requestReload
      // sets the flag again.
      firstRun = false;
      ContactStore.rebuiltFlag = true;
      ContactStore.items.clear();
      // The same root object is appended twice so that it fills slots 0 and 1; every later node
      // gets an index of 2 or more, which the other scans rely on when they start at 2.
      ItemState root = new ItemState(true);
      root.type = 2;
      ContactStore.items.append(root);
      ContactStore.items.append(root);
      String indexPath = (new StringBuilder()).insert(0, SettingsLoader.storageRoot).append(CZCrypt.decodeStringA("")).append(TextCipher.decodeStringC("")).toString();
      // Without an index file the list keeps only the two root slots.
      if(!CacheFiles.fileExists(indexPath)) {
         return;
      }
      // Maps each accepted node's path key to its index in the item list; the parent lookups
      // depend on it, so a parent record must come before its children in the file.
      HashMap keyToIndex = null;
      try {
         BinaryReader reader = new BinaryReader(indexPath);
         // The leading byte (saveIndex writes 1) is read and not checked; the char that follows is
         // the record count, and the map is sized for it.
         reader.readByteChar();
         char count = reader.readChar();
         keyToIndex = new HashMap(DbSession.capacityFor(count));
         // One-element holder that CodecUtil.readChar fills with the record's format version while
         // it returns the record's extended length.
         byte[] version = new byte[1];
         String charset = StringTable.charsetName;
         int i = 0;
         // Declared outside the loop, so it keeps the key read for an earlier record until a later
         // record reads its own.
         String accountKey = null;
         while(i < count) {
            ItemState node = new ItemState(true);
            node.indexPath.add(Character.valueOf('\0'));
            // The index is set to the current list size, the slot the node will occupy if it is
            // appended.
            node.index = ContactStore.items.size();
            node.name = reader.readString();
            node.displayPath = reader.readString();
            // Reset for each record so that a version from the previous record cannot carry over.
            version[0] = 0;
            // Size of the extended record that follows; its layout depends on the version read with it
            int remaining = CodecUtil.readChar(reader, version);
            boolean valid;
            if(remaining > 0) {
               // Version 1 and above carry type, path key, flag 40 and title; version 3 and above
               // add the account key. A record with data but version 0 is kept valid and its extra
               // bytes are skipped.
               if(version[0] >= 1) {
                  node.type = (byte)reader.readByteChar();
                  char pathLength = reader.readChar();
                  node.pathKey = new String(reader.readBytes(pathLength), charset);
                  node.setFlag40(reader.readBoolean());
                  char titleLength = reader.readChar();
                  node.title = new String(reader.readBytes(titleLength), charset);
                  remaining = remaining - (pathLength + 6) - titleLength;
                  // Without an account key (version below 3, or fewer than 2 bytes left) the
                  // record is marked invalid.
                  if(version[0] >= 3 && remaining >= 2) {
                     char keyLength = reader.readChar();
                     accountKey = new String(reader.readBytes(keyLength), charset);
                     remaining -= keyLength + 2;
                     // The account key has to equal the path key's prefix up to and including its
                     // first NUL, ignoring case; a path key without a NUL passes this check.
                     int separatorPos = node.pathKey.indexOf(0);
                     if(separatorPos >= 0) {
                        valid = node.pathKey.substring(0, separatorPos + 1).equalsIgnoreCase(accountKey);
                     } else {
                        valid = true;
                     }
                  } else {
                     valid = false;
                  }
                  // Only nodes of type 4 or more with a path key not seen before are resolved;
                  // duplicates and lower types are dropped.
                  if(4 <= node.type && !keyToIndex.containsKey(node.pathKey)) {
                     // Resolve every parent path into its node index and rebuild the display path
                     StringBuilder builder = new StringBuilder();
                     int start = 0;
                     while(true) {
                        // Example: path key "A\0B\0C" has NULs at 1 and 3, so the parents "A" and
                        // "A\0B" are looked up in turn. Their indices are appended to indexPath
                        // after its leading '\0', and their titles are joined with the separator
                        // before this node's own title.
                        int separatorPos = node.pathKey.indexOf(0, start);
                        if(separatorPos < 0) {
                           break;
                        }
                        String parentPath = node.pathKey.substring(0, separatorPos);
                        // An empty prefix or a parent that was not accepted earlier makes the
                        // whole record invalid, and the partly built indexPath is discarded along
                        // with the node.
                        if(parentPath.length() <= 0 || !keyToIndex.containsKey(parentPath)) {
                           valid = false;
                           break;
                        }
                        int parentIndex = (Integer)keyToIndex.get(parentPath);
                        node.indexPath.add(Character.valueOf((char)parentIndex));
                        builder.append(((ItemState)ContactStore.items.get(parentIndex)).title);
                        start = separatorPos + 1;
                        builder.append(StringTable.separator);
                     }
                     if(valid) {
                        // The display path stored in the file is replaced by the one rebuilt from
                        // the parents' current titles.
                        node.displayPath = builder.append(node.title).toString();
                     }
                  } else {
                     valid = false;
                  }
               } else {
                  valid = true;
               }
               // Skips whatever the record length still counts beyond the fields read, so the
               // reader lands on the next record.
               CodecUtil.skipBytes(reader, remaining);
            } else {
               // A record with no extended data is valid only if its display path has no NUL; the
               // path is then upper-cased.
               valid = node.displayPath.indexOf(0) < 0;
               node.displayPath = node.displayPath.toUpperCase();
            }
            // A record survives only with a non-empty path key, display path and title and a known
            // account key.
            if(valid && (node.pathKey == null || node.pathKey.length() <= 0 || node.displayPath.length() <= 0 || node.title == null || node.title.length() <= 0 || node.title == null || node.title.length() <= 0 || accountKey == null)) {
               valid = false;
            }
            // Nodes with an empty name are dropped, and so are nodes whose account cannot be
            // resolved.
            if(valid && node.name.length() > 0) {
               node.itemInfo = CacheEntry.findByKey(accountKey);
               if(node.itemInfo == null) {
                  node.itemInfo = new CacheEntry(accountKey);
                  // A newly built entry with a null name is discarded; otherwise it is registered
                  // so that later records with the same key find it through findByKey.
                  if(node.itemInfo.name == null) {
                     node.itemInfo = null;
                  } else {
                     node.itemInfo.register();
                  }
               }
               if(node.itemInfo != null) {
                  ContactStore.items.append(node);
                  // Only appended nodes go into the map, so children of a dropped node fail their
                  // parent lookup and are dropped too.
                  keyToIndex.put(node.pathKey, node.index);
                  ContactStore.registerNode(node);
                  // A node whose indexPath holds only the leading '\0' has no parents and is also
                  // passed to indexNode.
                  if(node.indexPath.size() == 1) {
                     ContactStore.indexNode(node);
                  }
               }
            }
            i++;
            // Each record ends with a string that is read and discarded; saveIndex writes an empty
            // one there.
            reader.readString();
         }
         reader.close();
         keyToIndex.clear();
      } catch (Exception e) {
         // Any read error truncates the list back to the two root slots, so no partly read tree
         // remains, and then shows a toast that starts with the file path.
         ContactStore.items.subList(2, ContactStore.items.size()).clear();
         if(keyToIndex != null) {
            keyToIndex.clear();
         }
         ToastUtil.showToast((new StringBuilder()).insert(0, indexPath).append(StringTable.errorPrefix).append(CZCrypt.decodeStringA("")).toString(), "");
      }
   }

   /**
    * Returns false only if requestReload throws.
    */
   static boolean tryReload() {
      try {
         requestReload();
         return true;
      } catch (Exception e) {
         return false;
      }
   }

   /**
    * Skips the following items of type 3 or less and checks whether the first one of a higher type
    * is deeper than node, i.e. whether node has a child right after it in list order.
    */
   static boolean hasLongerPath(ItemState node) {
      if(node == null) {
         return false;
      }
      int i = node.index + 1;
      while(i < ContactStore.items.size()) {
         ItemState next = (ItemState)ContactStore.items.get(i);
         if(next.type <= 3) {
            i++;
            continue;
         }
         if(next.indexPath.size() > node.indexPath.size()) {
            return true;
         }
         break;
      }
      return false;
   }

   /**
    * True as soon as one node has type 7 or more; false for an empty list.
    */
   static boolean containsSpecialEntry(List nodes) {
      for(int i = 0; i < nodes.size(); i++) {
         if(((ItemState)nodes.get(i)).type >= 7) {
            return true;
         }
      }
      return false;
   }

   /**
    * Result 1 means failure or an unusable node, 2 means no selected favorite contact needed an
    * operation, and otherwise runBatch's result is returned.
    */
   static byte computeSyncResult(ItemState node) {
      // A node with only the leading '\0' in indexPath has no parent chain and is rejected.
      if(node.indexPath.size() <= 1) {
         return 1;
      }
      List records = new ArrayList();
      ContentResolverHelper provider = ContactSyncHelper.getProvider();
      ChunkedList batch = new ChunkedList();
      try {
         // For type 7 nodes no group records are involved: each selected favorite contact gets two
         // builder operations keyed on contact.timestamp, the first expecting exactly one match
         // and the second setting emailColumn to 1.
         if(node.type == 7) {
            for(int i = 0; i < ContactStore.records.size(); i++) {
               ContactRecord4 contact = (ContactRecord4)ContactStore.records.get(i);
               if(contact.isSelected() && contact.isFavorite()) {
                  ArrayList ops = batch.openDefaultChunk();
                  // The expected count of 1 makes the batch fail if the selection does not match
                  // exactly one row.
                  ops.add(BatchOperationBuilder.newInsert(ContactsQueryConstants.contactsUri).withSelection((new StringBuilder()).insert(0, ContactsQueryConstants.photoIdColumn).append(CZCrypt.decodeStringA("")).append(contact.timestamp).toString(), (String[])null).withExpectedCount(1).build());
                  ops.add(BatchOperationBuilder.newDelete(ContactsQueryConstants.contactsUri).withSelection((new StringBuilder()).insert(0, ContactsQueryConstants.photoIdColumn).append(TextCipher.decodeStringC("")).append(contact.timestamp).toString(), (String[])null).withValue(ContactsQueryConstants.emailColumn, Integer.valueOf(1)).build());
               }
            }
            if(batch.lastIndex() < 0) {
               return 2;
            }
            return ContactSyncHelper.runBatch(provider, batch);
         }
         // Ancestors from position 2 of indexPath contribute a record unless they are type 4
         // without flag 40 or have no account entry.
         for(int i = 2; i < node.indexPath.size(); i++) {
            ItemState ancestor = (ItemState)ContactStore.items.get(((Character)node.indexPath.get(i)).charValue());
            if((ancestor.type != 4 || ancestor.hasFlag40()) && ancestor.itemInfo != null) {
               ContactRecord5 ancestorRecord = ContactRecord5.fromEntry(ancestor);
               if(ancestorRecord != null) {
                  records.add(ancestorRecord);
               }
            }
         }
         // The node's own record goes last; without one the call fails.
         ContactRecord5 record = ContactRecord5.fromEntry(node);
         if(record == null) {
            return 1;
         }
         records.add(record);
         HashMap mappings = new HashMap();
         int i = 0;
         for(; i < ContactStore.records.size(); i++) {
            ContactRecord4 contact = (ContactRecord4)ContactStore.records.get(i);
            // applyListToNode queues only the records the contact is not yet a member of; a
            // failure aborts before anything runs.
            if(contact.isSelected() && contact.isFavorite() && !applyListToNode(provider, batch, contact, records, mappings)) {
               return 1;
            }
         }
         mappings.clear();
         if(i < ContactStore.records.size()) {
            return 1;
         }
         return ContactSyncHelper.runBatch(provider, batch);
      } catch (Exception e) {
         return 1;
      }
   }

   /**
    * Runs applyChange with run set to true on a fresh batch and mapping table; the table is
    * cleared even when the call fails.
    */
   static byte insertEntry(ItemState node, ItemState target, String name) {
      ContentResolverHelper provider = ContactSyncHelper.getProvider();
      ChunkedList batch = new ChunkedList();
      HashMap mappings = new HashMap();
      try {
         return applyChange(provider, batch, node, target, name, true, mappings);
      } catch (Exception e) {
         return 1;
      } finally {
         mappings.clear();
      }
   }

   /**
    * Adds the selected contacts to parent's groups (plus name), then either creates a child node
    * called name under parent or reuses alias. Returns 1 if the insert failed, otherwise
    * insertEntry's result.
    */
   static byte linkAlias(ItemState parent, ItemState alias, String name, String title) {
      String upperName = name.toUpperCase();
      byte result = insertEntry(parent, (ItemState)null, name);
      boolean created = true;
      if(result != 0) {
         return 1;
      }
      // A new alias shares parent's account entry and takes the index it will have once appended
      // at the end of the list.
      if(alias == null) {
         alias = new ItemState(true);
         alias.index = ContactStore.items.size();
         alias.indexPath.add(Character.valueOf('\0'));
         alias.name = name;
         // Example: parent path key "A\0B" (assuming a NUL separator) and name "x" give "A\0B\0X";
         // the key part is upper-cased.
         alias.pathKey = (new StringBuilder()).insert(0, parent.pathKey).append(StringTable.separator).append(upperName).toString();
         alias.itemInfo = parent.itemInfo;
         // The new node's index path copies parent's ancestors from position 1 and then adds
         // parent itself. Example: parent at 9 with ['\0', 5] gives ['\0', 5, 9].
         for(int i = 1; i < parent.indexPath.size(); i++) {
            alias.indexPath.add(parent.indexPath.get(i));
         }
         alias.indexPath.add(Character.valueOf((char)parent.index));
         ContactStore.items.append(alias);
      } else {
         // A type 4 alias is promoted first; if it does not end up as type 5, nothing else changes
         // and the insert result is returned.
         if(alias.type == 4) {
            ContactStore.promoteNode(alias);
            if(alias.type != 5) {
               return result;
            }
         }
         created = false;
      }
      // The title and display path are set for both new and reused aliases; the display path is
      // parent's display path, the separator and title.
      alias.title = title;
      alias.displayPath = (new StringBuilder()).insert(0, parent.displayPath).append(StringTable.separator).append(title).toString();
      // A new node only needs registering; a reused one has updateNode called without renaming,
      // which rewrites the paths of the nodes below it to the new title.
      if(created) {
         ContactStore.registerNode(alias);
         return result;
      }
      updateNode(alias, alias.name, alias.title, false);
      return result;
   }

   /**
    * Renames node's group to newName within the same account, or merges it into an existing node
    * of that name. The batch asserts the expected state of both groups, moves the memberships of
    * matched contacts, and updates the tree only when it succeeds. Returns 1 on any failure.
    */
   static byte renameGroup(ItemState node, String newName, String newTitle) {
      try {
         ContactRecord5 oldRecord = null;
         ItemState existing = null;
         // A node of the same account that already bears the new name
         for(int i = 2; i < ContactStore.items.size(); i++) {
            ItemState candidate = (ItemState)ContactStore.items.get(i);
            // Only nodes of type 3 or less and type 4 nodes without flag 40 are skipped; the
            // comparison ignores case.
            if(candidate.type > 3 && (candidate.type != 4 || candidate.hasFlag40()) && candidate.itemInfo == node.itemInfo && candidate.name.equalsIgnoreCase(newName)) {
               existing = candidate;
               break;
            }
         }
         EntryCursor cursor = new EntryCursor();
         ContactRecord5 newRecord = null;
         // Scans all group records of node's account for the old name and the new name, stopping
         // once both are found.
         for(ContactRecord5 record = cursor.first(); record != null; record = cursor.next()) {
            if(record.owner == node.itemInfo) {
               if(oldRecord == null && record.name.equalsIgnoreCase(node.name)) {
                  oldRecord = record;
               }
               if(newRecord == null && record.name.equalsIgnoreCase(newName)) {
                  newRecord = record;
               }
               if(oldRecord != null && newRecord != null) {
                  break;
               }
            }
         }
         // A node bearing the new name and a group bearing the new name must either both exist or
         // both be missing; any other mix fails before anything is queued.
         if(existing == null && newRecord != null || existing != null && newRecord == null) {
            return 1;
         }
         ChunkedList batch = new ChunkedList();
         ArrayList ops = batch.openDefaultChunk();
         // The first operation checks the old group: expected count 0 when no record of it exists,
         // otherwise exactly 1 row for its id, account and name, so the batch fails if the
         // provider state has changed.
         if(oldRecord == null) {
            ops.add(BatchOperationBuilder.newInsert(GroupsColumns.uri).withSelection((new StringBuilder()).insert(0, GroupsColumns.accountNameColumn).append(CZCrypt.decodeStringA("")).append(GroupsColumns.accountTypeColumn).append(TextCipher.decodeStringC("")).append(GroupsColumns.titleColumn).append(CZCrypt.decodeStringA("")).append(GroupsColumns.deletedColumn).append(TextCipher.decodeStringC("")).toString(), new String[]{node.itemInfo.name, node.itemInfo.number, node.name}).withExpectedCount(0).build());
         } else {
            ops.add(BatchOperationBuilder.newInsert(GroupsColumns.uri).withSelection((new StringBuilder()).insert(0, GroupsColumns.idColumn).append(CZCrypt.decodeStringA("")).append(GroupsColumns.accountNameColumn).append(TextCipher.decodeStringC("")).append(GroupsColumns.accountTypeColumn).append(CZCrypt.decodeStringA("")).append(GroupsColumns.titleColumn).append(TextCipher.decodeStringC("")).append(GroupsColumns.deletedColumn).append(CZCrypt.decodeStringA("")).toString(), new String[]{String.valueOf(oldRecord.lastTime), oldRecord.owner.name, oldRecord.owner.number, oldRecord.name}).withExpectedCount(1).build());
         }
         HashMap mappings = new HashMap();
         boolean renamedInPlace;
         // With no group under the new name yet, the batch asserts that none exists; if the old
         // group exists, its title is changed to newName in place.
         if(newRecord == null) {
            ops.add(BatchOperationBuilder.newInsert(GroupsColumns.uri).withSelection((new StringBuilder()).insert(0, GroupsColumns.accountNameColumn).append(TextCipher.decodeStringC("")).append(GroupsColumns.accountTypeColumn).append(CZCrypt.decodeStringA("")).append(GroupsColumns.titleColumn).append(TextCipher.decodeStringC("")).append(GroupsColumns.deletedColumn).append(CZCrypt.decodeStringA("")).toString(), new String[]{node.itemInfo.name, node.itemInfo.number, newName}).withExpectedCount(0).build());
            if(oldRecord != null) {
               GroupMapping mapping = new GroupMapping();
               mapping.existing = true;
               mapping.groupId = oldRecord.lastTime;
               // The mapping key is the account's upper-cased key followed by the upper-cased new
               // name; it points at the old group's id, which is passed as a GroupMapping to
               // queueMembershipOps.
               mappings.put((new StringBuilder()).insert(0, node.itemInfo.upperKey).append(newName.toUpperCase()).toString(), mapping);
               ops.add(BatchOperationBuilder.newDelete(GroupsColumns.uri).withSelection((new StringBuilder()).insert(0, GroupsColumns.idColumn).append(TextCipher.decodeStringC("")).append(GroupsColumns.accountNameColumn).append(CZCrypt.decodeStringA("")).append(GroupsColumns.accountTypeColumn).append(TextCipher.decodeStringC("")).toString(), new String[]{String.valueOf(oldRecord.lastTime), oldRecord.owner.name, oldRecord.owner.number}).withValue(GroupsColumns.titleColumn, newName).build());
               renamedInPlace = true;
            } else {
               renamedInPlace = false;
            }
         } else {
            // When the new group already exists, the batch asserts that exactly one such row
            // exists.
            ops.add(BatchOperationBuilder.newInsert(GroupsColumns.uri).withSelection((new StringBuilder()).insert(0, GroupsColumns.accountNameColumn).append(CZCrypt.decodeStringA("")).append(GroupsColumns.accountTypeColumn).append(TextCipher.decodeStringC("")).append(GroupsColumns.titleColumn).append(CZCrypt.decodeStringA("")).append(GroupsColumns.deletedColumn).append(TextCipher.decodeStringC("")).toString(), new String[]{newRecord.owner.name, newRecord.owner.number, newRecord.name}).withExpectedCount(1).build());
            renamedInPlace = false;
         }
         ContentResolverHelper provider = ContactSyncHelper.getProvider();
         List groupIds = new ArrayList();
         List toAdd = new ArrayList();
         List toRemove = new ArrayList();
         List removedNodes = new ArrayList();
         // In a merge into an existing node, node is passed to removeNodes after the batch
         // succeeds.
         if(existing != null) {
            removedNodes.add(node);
         }
         int j = 0;
         for(int i = 0; i < ContactStore.records.size(); i++) {
            ContactRecord4 contact = (ContactRecord4)ContactStore.records.get(i);
            // Only selected contacts that compareEntry matches against node's index (result 0 or
            // more) are visited.
            if(contact.isSelected() && ContactStore.compareEntry(contact.entries, node.index) >= 0) {
               groupIds.clear();
               // A failure to read a contact's group ids aborts the whole rename before the batch
               // runs.
               if(!ContactSyncHelper.collectOps(provider, groupIds, contact.timestamp)) {
                  return 1;
               }
               toAdd.clear();
               toRemove.clear();
               boolean needsNew;
               // needsNew ends false only when the old group is renamed in place and the contact
               // is already in it; otherwise the contact leaves the old group (if it was in it)
               // and needs the new one.
               if(oldRecord != null) {
                  for(j = 0; j < groupIds.size() && ((Long)groupIds.get(j)).longValue() != oldRecord.lastTime; j++) {
                  }
                  if(j < groupIds.size()) {
                     if(renamedInPlace) {
                        needsNew = false;
                     } else {
                        toRemove.add(Long.valueOf(oldRecord.lastTime));
                        needsNew = true;
                     }
                  } else {
                     needsNew = true;
                  }
               } else {
                  needsNew = true;
               }
               if(needsNew) {
                  if(newRecord != null) {
                     for(j = 0; j < groupIds.size(); j++) {
                        if(((Long)groupIds.get(j)).longValue() == newRecord.lastTime) {
                           break;
                        }
                     }
                  }
                  // The stale j from the old-group search is never used here: if newRecord is
                  // null, the first operand short-circuits. A contact already in the new group
                  // gets no add.
                  if(newRecord == null || j >= groupIds.size()) {
                     ContactRecord5 added = new ContactRecord5(newName, node.itemInfo);
                     added.setName(newName);
                     toAdd.add(added);
                  }
               }
               ContactSyncHelper.queueMembershipOps(provider, batch, contact.timestamp, toAdd, toRemove, mappings);
            }
         }
         mappings.clear();
         // The tree is changed only after the batch has run without result 1.
         byte result = ContactSyncHelper.runBatch(provider, batch);
         if(result == 1) {
            return 1;
         }
         ContactSyncHelper.removeNodes(removedNodes);
         // In a merge, the existing node takes the new name and title. node's descendants then
         // have node's slot in their index path set to existing.index and their paths rewritten
         // with existing's title.
         if(existing != null) {
            updateNode(existing, newName, newTitle, true);
            updateNodeKey(node, newName, existing.title, false, (char)existing.index);
            return result;
         }
         // The record is renamed locally only after the provider change has been applied.
         if(oldRecord != null) {
            oldRecord.setName(newName);
         }
         updateNode(node, newName, newTitle, true);
         return result;
      } catch (Exception e) {
         return 1;
      }
   }

   /**
    * Queues applyPair for each target into one batch. Nothing runs if any pair fails, and paths
    * are rewritten with propagateDown only after the batch succeeds. A null node or an empty list
    * returns 1.
    */
   static byte applyAll(ItemState node, List targets) {
      if(node != null && targets.size() > 0) {
         ContentResolverHelper provider = ContactSyncHelper.getProvider();
         ChunkedList batch = new ChunkedList();
         HashMap mappings = new HashMap();
         for(int i = 0; i < targets.size(); i++) {
            if(!applyPair(provider, batch, node, (ItemState)targets.get(i), mappings)) {
               return 1;
            }
         }
         mappings.clear();
         if(ContactSyncHelper.runBatch(provider, batch) == 1) {
            return 1;
         }
         for(int i = 0; i < targets.size(); i++) {
            propagateDown(node, (ItemState)targets.get(i));
         }
         return 0;
      }
      return 1;
   }

   /**
    * Builds the group records for node (its own record, a renamed copy if name is given, then
    * ancestors from position 2) and queues missing memberships for each selected favorite contact
    * under target, or for all of them when target is null.
    */
   static byte applyChange(ContentResolverHelper provider, ChunkedList batch, ItemState node, ItemState target, String name, boolean run, HashMap mappings) {
      try {
         List records = new ArrayList();
         if(node.indexPath.size() >= 2) {
            records.add(ContactRecord5.fromEntry(node));
         }
         if(name != null && name.length() > 0) {
            ContactRecord5 renamed = ContactRecord5.fromEntry(node);
            renamed.setName(name);
            records.add(renamed);
         }
         int i = 2;
         while(i < node.indexPath.size()) {
            ContactRecord5 ancestorRecord = ContactRecord5.fromEntry((ItemState)ContactStore.items.get(((Character)node.indexPath.get(i)).charValue()));
            i++;
            records.add(ancestorRecord);
         }
         for(int j = 0; j < ContactStore.records.size(); j++) {
            ContactRecord4 contact = (ContactRecord4)ContactStore.records.get(j);
            if(contact.isSelected() && contact.isFavorite() && (target == null || ContactStore.compareEntry(contact.entries, target.index) >= 0)) {
               // With no records, the contact's timestamp is passed to PendingEventQueue and no
               // operation is queued for it.
               if(records.size() <= 0) {
                  PendingEventQueue.addTimestamp(contact.timestamp);
               } else if(!applyListToNode(provider, batch, contact, records, mappings)) {
                  return 1;
               }
            }
         }
         // With run false the batch stays with the caller to run: 2 if nothing was queued, 0
         // otherwise.
         if(!run) {
            if(batch.lastIndex() < 0) {
               return 2;
            }
            return 0;
         }
         return ContactSyncHelper.runBatch(provider, batch);
      } catch (Exception e) {
         return 1;
      }
   }

   /**
    * Adds every selected contact to record's group unless it is already a member; one failure
    * returns 1 without running anything.
    */
   static byte applyEntry(ContactRecord5 record) {
      try {
         ContentResolverHelper provider = ContactSyncHelper.getProvider();
         ChunkedList batch = new ChunkedList();
         HashMap mappings = new HashMap();
         int i;
         for(i = 0; i < ContactStore.records.size(); i++) {
            ContactRecord4 contact = (ContactRecord4)ContactStore.records.get(i);
            if(contact.isSelected() && !applyEntryToNode(provider, batch, contact, record, mappings)) {
               break;
            }
         }
         if(i < ContactStore.records.size()) {
            return 1;
         }
         return ContactSyncHelper.runBatch(provider, batch);
      } catch (Exception e) {
         return 1;
      }
   }

   /**
    * Queues one group operation per selected contact into ContactSyncHelper's shared pending
    * batch, built lazily here, using a selection with one clause per account. Returns 2 when there
    * is nothing to do, 1 on failure and 0 when the first chunk is applied.
    */
   static byte applyAccounts(ArrayList accounts) {
      if(accounts != null && accounts.size() > 0) {
         ContentResolverHelper provider = ContactSyncHelper.getProvider();
         if(ContactSyncHelper.pendingBatch == null) {
            ContactSyncHelper.pendingBatch = new ChunkedList();
         }
         StringBuilder builder = new StringBuilder();
         // First slot is the contact id, then a name and type pair per account
         String[] args = new String[accounts.size() * 2 + 1];
         int i = 0;
         int argIndex = 1;
         try {
            while(i < accounts.size()) {
               Account account = (Account)accounts.get(i);
               String joiner;
               // Only the first clause is preceded by nameColumnAlt; the joiner string differs
               // between the first clause and the others.
               if(i == 0) {
                  builder.append(ContactsQuery.nameColumnAlt);
                  joiner = CZCrypt.decodeStringA("");
               } else {
                  joiner = TextCipher.decodeStringC("");
               }
               builder.append(joiner);
               builder.append(ContactsQuery.emailColumnAlt);
               builder.append(CZCrypt.decodeStringA(""));
               builder.append(ContactsQuery.addressColumn);
               builder.append(TextCipher.decodeStringC(""));
               builder.append(ContactsQuery.phoneColumnAlt);
               builder.append(CZCrypt.decodeStringA(""));
               // argIndex starts at 1 so that slot 0 stays free for the contact timestamp filled
               // in per contact below.
               args[argIndex] = account.name;
               argIndex++;
               args[argIndex] = account.type;
               argIndex++;
               i++;
            }
            String selection = builder.append(TextCipher.decodeStringC("")).toString();
            boolean queued = false;
            for(int j = 0; j < ContactStore.records.size(); j++) {
               ContactRecord4 contact = (ContactRecord4)ContactStore.records.get(j);
               if(contact.isSelected()) {
                  // The same args array is reused; slot 0 is overwritten for each selected contact
                  // before queueGroupOp gets it.
                  args[0] = String.valueOf(contact.timestamp);
                  if(ContactSyncHelper.queueGroupOp(provider, ContactSyncHelper.pendingBatch, contact.timestamp, accounts, selection, args)) {
                     queued = true;
                  }
               }
            }
            // When no contact queued anything, 2 is returned and the pending batch is left as it
            // is.
            if(!queued) {
               return 2;
            }
            ContactSyncHelper.addPendingCount(100);
            ContactSyncHelper.flushPendingEdits();
            // Only the next chunk of the pending batch is applied here; a null result discards the
            // whole pending batch and clears the shared field.
            if(ContactSyncHelper.applyBatch(provider, ContactSyncHelper.pendingBatch.nextChunk()) == null) {
               ContactSyncHelper.pendingBatch.clear();
               ContactSyncHelper.pendingBatch = null;
               return 1;
            }
            // After success, a sync is requested for each account.
            removeAccounts(accounts);
            return 0;
         } catch (Exception e) {
            return 1;
         }
      }
      return 2;
   }

   /**
    * Takes the selected contacts out of the groups of nodes and, when target is given, adds them
    * to target's group. Nodes are removed from the tree only if the batch does not fail and no
    * sync was pending beforehand.
    */
   static byte applyRemoval(List nodes, ContactRecord5 target) {
      try {
         // nodeKeys holds, for each node other than type 7, the account's upper-cased key followed
         // by the upper-cased name, mapped to the first node index seen; handled holds the
         // timestamps of contacts given type 7 operations.
         HashMap nodeKeys = new HashMap(DbSession.capacityFor(ContactStore.items.size()));
         HashMap handled = new HashMap(DbSession.capacityFor(100));
         ContentResolverHelper provider = ContactSyncHelper.getProvider();
         ChunkedList batch = new ChunkedList();
         for(int i = 0; i < nodes.size(); i++) {
            ItemState node = (ItemState)nodes.get(i);
            // Type 7 nodes queue the same two operations as computeSyncResult but set emailColumn
            // to 0, for each selected contact that compareEntry matches against the node.
            if(node.type == 7) {
               for(int j = 0; j < ContactStore.records.size(); j++) {
                  ContactRecord4 contact = (ContactRecord4)ContactStore.records.get(j);
                  if(contact.isSelected() && ContactStore.compareEntry(contact.entries, node.index) >= 0) {
                     ArrayList ops = batch.openDefaultChunk();
                     ops.add(BatchOperationBuilder.newInsert(ContactsQueryConstants.contactsUri).withSelection((new StringBuilder()).insert(0, ContactsQueryConstants.photoIdColumn).append(CZCrypt.decodeStringA("")).append(contact.timestamp).toString(), (String[])null).withExpectedCount(1).build());
                     ops.add(BatchOperationBuilder.newDelete(ContactsQueryConstants.contactsUri).withSelection((new StringBuilder()).insert(0, ContactsQueryConstants.photoIdColumn).append(TextCipher.decodeStringC("")).append(contact.timestamp).toString(), (String[])null).withValue(ContactsQueryConstants.emailColumn, Integer.valueOf(0)).build());
                     handled.put(contact.timestamp, (byte)1);
                  }
               }
               // When the only node is type 7, no group work is needed and the batch runs at once.
               if(nodes.size() == 1) {
                  nodeKeys.clear();
                  handled.clear();
                  return ContactSyncHelper.runBatch(provider, batch);
               }
            } else {
               String key = (new StringBuilder()).insert(0, node.itemInfo.upperKey).append(node.name.toUpperCase()).toString();
               if(!nodeKeys.containsKey(key)) {
                  nodeKeys.put(key, node.index);
               }
            }
         }
         List groupIds = new ArrayList();
         List toRemove = new ArrayList();
         // Group membership is compared by the key that ContactRecord5.keyOf gives, ignoring case
         // for the target.
         String targetKey = target != null ? ContactRecord5.keyOf(target) : null;
         List toAdd = new ArrayList();
         HashMap mappings = new HashMap();
         for(int i = 0; i < ContactStore.records.size(); i++) {
            ContactRecord4 contact = (ContactRecord4)ContactStore.records.get(i);
            int j;
            // j stops at the first node that compareEntry matches against the contact; contacts
            // that match none of the nodes are skipped entirely.
            for(j = 0; j < nodes.size() && ContactStore.compareEntry(contact.entries, ((ItemState)nodes.get(j)).index) < 0; j++) {
            }
            if(j < nodes.size()) {
               if(contact.isSelected()) {
                  groupIds.clear();
                  // A contact whose group ids cannot be read is skipped, and no event is queued
                  // for it either.
                  if(!ContactSyncHelper.collectOps(provider, groupIds, contact.timestamp)) {
                     continue;
                  }
                  toAdd.clear();
                  toRemove.clear();
                  boolean hasTarget = false;
                  for(int k = 0; k < groupIds.size(); k++) {
                     long groupId = (Long)groupIds.get(k);
                     ContactRecord5 record = ContactRecord5.findById(groupId);
                     if(record != null) {
                        String key = ContactRecord5.keyOf(record);
                        if(!hasTarget && target != null && key.equalsIgnoreCase(targetKey)) {
                           hasTarget = true;
                        }
                        // Every group whose key is in nodeKeys is removed, so a contact in several
                        // of the removed groups leaves all of them in one call.
                        if(nodeKeys.containsKey(key)) {
                           toRemove.add(Long.valueOf(groupId));
                        }
                     }
                  }
                  if(!hasTarget && target != null) {
                     toAdd.add(target);
                  }
                  if(toAdd.size() > 0 || toRemove.size() > 0) {
                     ContactSyncHelper.queueMembershipOps(provider, batch, contact.timestamp, toAdd, toRemove, mappings);
                     continue;
                  }
                  // A contact already handled by a type 7 node gets no pending event.
                  if(handled.containsKey(contact.timestamp)) {
                     continue;
                  }
               }
               // Unselected contacts under a node, and selected ones needing no change, are passed
               // to PendingEventQueue.
               PendingEventQueue.addTimestamp(contact.timestamp);
            }
         }
         toRemove.clear();
         nodeKeys.clear();
         // Read before the batch runs, so the check reflects the state before this call's own
         // operations.
         boolean pending = ContactSyncHelper.isSyncPending();
         byte result = ContactSyncHelper.runBatch(provider, batch);
         if(result != 1 && !pending) {
            ContactSyncHelper.removeNodes(nodes);
         }
         return result;
      } catch (Exception e) {
         return 1;
      }
   }

   /**
    * Adds each selected contact that compareEntry matches against any of the nodes to the group of
    * the first node under name, once per contact. An empty list returns 2.
    */
   static byte renameAll(List nodes, String name) {
      try {
         if(nodes.size() <= 0) {
            return 2;
         }
         ContactRecord5 record = ContactRecord5.fromEntry((ItemState)nodes.get(0));
         record.setName(name);
         ChunkedList batch = new ChunkedList();
         HashMap mappings = new HashMap();
         ContentResolverHelper provider = ContactSyncHelper.getProvider();
         for(int i = 0; i < ContactStore.records.size(); i++) {
            ContactRecord4 contact = (ContactRecord4)ContactStore.records.get(i);
            if(contact.isSelected()) {
               int j = 0;
               while(j < nodes.size()) {
                  ItemState node = (ItemState)nodes.get(j);
                  if(ContactStore.compareEntry(contact.entries, node.index) < 0) {
                     j++;
                     continue;
                  }
                  if(!applyEntryToNode(provider, batch, contact, record, mappings)) {
                     return 1;
                  }
                  // After the first matching node the contact is done, so a contact under several
                  // nodes is processed once.
                  break;
               }
            }
         }
         return ContactSyncHelper.runBatch(provider, batch);
      } catch (Exception e) {
         return 1;
      }
   }

   /**
    * Writes every node of type 4 or more, except type 7, that has a non-empty name. Count and
    * lengths are stored as 16-bit chars, and any exception is swallowed.
    */
   static void saveIndex() {
      // Cleared before writing, so the flag is false after this call whether or not the write
      // succeeds.
      dirty = false;
      try {
         String indexPath = (new StringBuilder()).insert(0, SettingsLoader.storageRoot).append(TextCipher.decodeStringC("")).append(CZCrypt.decodeStringA("")).toString();
         String tempPath = (new StringBuilder()).insert(0, SettingsLoader.storageRoot).append(SettingsLoader.storageNameB).append(TextCipher.decodeStringC("")).toString();
         int count = 0;
         // The count loop and the write loop use the same filter, so the count written matches the
         // number of records.
         for(int i = 0; i < ContactStore.items.size(); i++) {
            ItemState node = (ItemState)ContactStore.items.get(i);
            if(node.type >= 4 && node.type != 7 && node.name.length() > 0) {
               count++;
            }
         }
         String charset = StringTable.charsetName;
         // Written to a temporary file first, then copied over the index
         BinaryWriter writer = new BinaryWriter(tempPath);
         // The leading byte and the count are read back by reload with readByteChar and readChar.
         writer.writeByte((byte)1);
         writer.writeChar((char)count);
         for(int i = 0; i < ContactStore.items.size(); i++) {
            ItemState node = (ItemState)ContactStore.items.get(i);
            if(node.type >= 4 && node.type != 7 && node.name.length() > 0) {
               writer.writeString(node.name);
               writer.writeString(node.displayPath);
               byte[] pathBytes = node.pathKey.getBytes(charset);
               // The length counts the fixed fields as 6 bytes, plus path, title, and the key with
               // its 2-byte length; version 3 is written with it, so reload reads the account key.
               int length = pathBytes.length + 6;
               byte[] titleBytes = node.title.getBytes(charset);
               length += titleBytes.length;
               byte[] keyBytes = node.itemInfo.key.getBytes(charset);
               CodecUtil.writeChar(writer, (char)(length + (keyBytes.length + 2)), (byte)3);
               writer.writeByte(node.type);
               writer.writeChar((char)pathBytes.length);
               writer.writeBytes(pathBytes);
               writer.writeBoolean(node.hasFlag40());
               writer.writeChar((char)titleBytes.length);
               writer.writeBytes(titleBytes);
               writer.writeChar((char)keyBytes.length);
               writer.writeBytes(keyBytes);
               // The trailing string that reload reads and discards after each record.
               writer.writeString("");
            }
         }
         writer.close();
         // The index file is replaced by a copy of the finished temporary file, and the temporary
         // file is then deleted.
         CacheFiles.copyFile(tempPath, indexPath);
         CacheFiles.deleteRecursively(tempPath);
      } catch (Exception e) {
      }
   }

   /**
    * Removes the first occurrence of childIndex from node's index path, searching from position 2;
    * nothing changes if it is not there.
    */
   static void removeChildIndex(ItemState node, int childIndex) {
      int i;
      for(i = 2; i < node.indexPath.size() && ((Character)node.indexPath.get(i)).charValue() != childIndex; i++) {
      }
      if(i >= node.indexPath.size()) {
         return;
      }
      node.indexPath.remove(i);
   }

   /**
    * Rewrites moved and every node that has moved in its index path (from position 2) so that they
    * sit under parent.
    */
   static void propagateDown(ItemState parent, ItemState moved) {
      for(int i = 2; i < ContactStore.items.size(); i++) {
         ItemState node = (ItemState)ContactStore.items.get(i);
         if(node.type > 2) {
            if(node.index != moved.index) {
               int j;
               for(j = 2; j < node.indexPath.size() && ((Character)node.indexPath.get(j)).charValue() != moved.index; j++) {
               }
               if(j >= node.indexPath.size()) {
                  continue;
               }
            }
            // The first separator-delimited segment is dropped and parent's key and separator are
            // put in front; the display path is rewritten the same way.
            node.pathKey = (new StringBuilder()).insert(0, parent.pathKey).append(StringTable.separator).append(node.pathKey.substring(ContactStore.indexOfSeparator(node.pathKey, 1) + 1)).toString();
            node.displayPath = (new StringBuilder()).insert(0, parent.displayPath).append(StringTable.separator).append(node.displayPath.substring(ContactStore.indexOfSeparator(node.displayPath, 1) + 1)).toString();
            int j;
            // Parent's ancestors from position 2 and then parent itself are inserted at position
            // 2. Example: parent 7 with ['\0', 3, 4] turns ['\0', 3, 9] into ['\0', 3, 4, 7, 9].
            for(j = 2; j < parent.indexPath.size(); j++) {
               node.indexPath.add(j, parent.indexPath.get(j));
            }
            node.indexPath.add(j, Character.valueOf((char)parent.index));
         }
      }
   }

   /**
    * Creates the node (or renames the given one) under the current node, or at top level when
    * there is none, and moves children under it by prefixing their keys and display paths and
    * inserting its index into their index paths.
    */
   static void insertChildren(ItemState node, String name, String title, List children) {
      ItemState current = ContactStore.currentNode();
      StringBuilder builder = new StringBuilder();
      String keyPrefix;
      String displayPrefix;
      int depth;
      int insertPos;
      // At top level the prefixes end in a separator and the children's full paths are appended;
      // below a node, the separator is kept from the cut-off remainder of each path, so the prefix
      // has none.
      if(current == null) {
         keyPrefix = builder.insert(0, name.toUpperCase()).append(StringTable.separator).toString();
         displayPrefix = (new StringBuilder()).insert(0, title).append(StringTable.separator).toString();
         depth = 0;
         insertPos = 1;
      } else {
         keyPrefix = builder.insert(0, current.pathKey).append(StringTable.separator).append(name.toUpperCase()).toString();
         displayPrefix = (new StringBuilder()).insert(0, current.displayPath).append(StringTable.separator).append(title).toString();
         depth = ContactStore.countSeparators(current.pathKey);
         // insertPos is one past the current node's index path, the slot right after the current
         // node in each child's path.
         insertPos = current.indexPath.size() + 1;
      }
      if(node == null) {
         node = ContactStore.createNode(current, name, title);
      } else {
         updateNode(node, name, title, true);
      }
      int i = 0;
      while(i < children.size()) {
         ItemState child = (ItemState)children.get(i);
         StringBuilder displayBuilder;
         String displayRest;
         if(depth == 0) {
            child.pathKey = (new StringBuilder()).insert(0, keyPrefix).append(child.pathKey).toString();
            displayBuilder = (new StringBuilder()).insert(0, displayPrefix);
            displayRest = child.displayPath;
         } else {
            child.pathKey = (new StringBuilder()).insert(0, keyPrefix).append(child.pathKey.substring(ContactStore.indexOfSeparator(child.pathKey, depth))).toString();
            displayBuilder = (new StringBuilder()).insert(0, displayPrefix);
            displayRest = child.displayPath.substring(ContactStore.indexOfSeparator(child.displayPath, depth));
         }
         child.displayPath = displayBuilder.append(displayRest).toString();
         // Descendants are the following items, skipping type 1, until one is no deeper than the
         // child.
         for(int j = child.index + 1; j < ContactStore.items.size(); j++) {
            ItemState descendant = (ItemState)ContactStore.items.get(j);
            if(descendant.type != 1) {
               if(child.indexPath.size() >= descendant.indexPath.size()) {
                  break;
               }
               StringBuilder descendantBuilder;
               String descendantRest;
               if(depth == 0) {
                  descendant.pathKey = (new StringBuilder()).insert(0, keyPrefix).append(descendant.pathKey).toString();
                  descendantBuilder = (new StringBuilder()).insert(0, displayPrefix);
                  descendantRest = descendant.displayPath;
               } else {
                  descendant.pathKey = (new StringBuilder()).insert(0, keyPrefix).append(descendant.pathKey.substring(ContactStore.indexOfSeparator(descendant.pathKey, depth))).toString();
                  descendantBuilder = (new StringBuilder()).insert(0, displayPrefix);
                  descendantRest = descendant.displayPath.substring(ContactStore.indexOfSeparator(descendant.displayPath, depth));
               }
               descendant.displayPath = descendantBuilder.append(descendantRest).toString();
               descendant.indexPath.add(insertPos, Character.valueOf((char)node.index));
            }
         }
         i++;
         // The child's own path is extended only after its descendants are scanned; extending it
         // first would make its direct children look no deeper and stop the scan.
         child.indexPath.add(insertPos, Character.valueOf((char)node.index));
      }
   }

   /**
    * Same as updateNodeKey with no replacement index.
    */
   static void updateNode(ItemState node, String name, String title, boolean rename) {
      updateNodeKey(node, name, title, rename, '\0');
   }

   /**
    * Renames node (unless rename is false or it is an alias whose name changes) and rewrites the
    * key and display segment at node's depth in every deeper node that has node in its index path.
    * A non-zero replacement also puts that index in node's slot.
    */
   static void updateNodeKey(ItemState node, String name, String title, boolean rename, char replacement) {
      String upperName = name.toUpperCase();
      // A type 4 node whose name really changes keeps its own name and key here; only its
      // descendants change, and detached ones are left alone.
      boolean renamedAlias = node.type == 4 && !node.name.equalsIgnoreCase(name);
      // depth 0 or less means a top-level node, whose whole key and display path are replaced.
      int depth = ContactStore.countSeparators(node.pathKey) - 1;
      String titleSuffix = null;
      if(depth > 0) {
         titleSuffix = (new StringBuilder()).insert(0, StringTable.separator).append(title).toString();
      }
      if(rename && !renamedAlias) {
         if(depth <= 0) {
            node.name = name;
            node.pathKey = upperName;
            node.title = title;
            node.displayPath = title;
         } else {
            int pos = ContactStore.indexOfSeparator(node.pathKey, depth);
            node.name = name;
            node.pathKey = (new StringBuilder()).insert(0, node.pathKey.substring(0, pos)).append(StringTable.separator).append(upperName).toString();
            node.title = title;
            int displayPos = ContactStore.indexOfSeparator(node.displayPath, depth);
            node.displayPath = (new StringBuilder()).insert(0, node.displayPath.substring(0, displayPos)).append(StringTable.separator).append(node.title).toString();
         }
      }
      // The search for node in each index path starts at position 1.
      for(int i = 2; i < ContactStore.items.size(); i++) {
         ItemState descendant = (ItemState)ContactStore.items.get(i);
         if(descendant.type > 2 && descendant.indexPath.size() > node.indexPath.size() && (!renamedAlias || !ContactStore.isDetached(descendant))) {
            int j;
            for(j = 1; j < descendant.indexPath.size() && ((Character)descendant.indexPath.get(j)).charValue() != node.index; j++) {
            }
            if(j < descendant.indexPath.size()) {
               // For an alias rename, a descendant whose next ancestor after node is detached is
               // left unchanged.
               if(renamedAlias) {
                  int next = j + 1;
                  if(next < descendant.indexPath.size() && ContactStore.isDetached((ItemState)ContactStore.items.get(((Character)descendant.indexPath.get(next)).charValue()))) {
                     continue;
                  }
               }
               // The item right after node is skipped and keeps its path; every other descendant
               // has node's slot set to the replacement index.
               if(replacement > '\0') {
                  if(descendant.index == node.index + 1) {
                     continue;
                  }
                  descendant.indexPath.set(j, replacement);
               }
               // Only descendants of type 5 or 3 have their key segment replaced with the
               // upper-cased name; the others keep their key but still get the new display
               // segment.
               if(descendant.type == 5 || descendant.type == 3) {
                  String newPath;
                  if(depth > 0) {
                     int pos = ContactStore.indexOfSeparator(descendant.pathKey, depth);
                     int start = pos + 1;
                     newPath = (new StringBuilder()).insert(0, descendant.pathKey.substring(0, start)).append(upperName).append(descendant.pathKey.substring(descendant.pathKey.indexOf(0, start))).toString();
                  } else {
                     newPath = (new StringBuilder()).insert(0, upperName).append(descendant.pathKey.substring(descendant.pathKey.indexOf(0))).toString();
                  }
                  descendant.pathKey = newPath;
               }
               String newDisplay;
               // The display segment at depth is replaced with separator plus title, keeping the
               // remainder from the next NUL on.
               if(depth > 0) {
                  int pos = ContactStore.indexOfSeparator(descendant.displayPath, depth);
                  newDisplay = (new StringBuilder()).insert(0, descendant.displayPath.substring(0, pos)).append(titleSuffix).append(descendant.displayPath.substring(descendant.displayPath.indexOf(0, pos + 1))).toString();
               } else {
                  newDisplay = (new StringBuilder()).insert(0, title).append(descendant.displayPath.substring(descendant.displayPath.indexOf(0))).toString();
               }
               descendant.displayPath = newDisplay;
            }
         }
      }
   }

   /**
    * Requests a sync for each account; a null list does nothing.
    */
   static void removeAccounts(ArrayList accounts) {
      if(accounts == null) {
         return;
      }
      for(int i = 0; i < accounts.size(); i++) {
         ContactSyncHelper.requestSync((Account)accounts.get(i));
      }
   }

   /**
    * True when at least one active node other than the current one is eligible (type not 1, order
    * 0 or more), the eligible nodes are all type 3 or all other types, and each has only active
    * nodes below it.
    */
   static boolean canMerge() {
      if(ContactStore.isLocked()) {
         return false;
      }
      ItemState current = ContactStore.currentNode();
      boolean found = false;
      boolean hasOther = false;
      boolean hasGroup = false;
      for(int i = 0; i < ContactStore.items.size(); i++) {
         ItemState node = (ItemState)ContactStore.items.get(i);
         if(node.isActive() && node.type != 1 && node.order >= 0 && (current == null || node.index != current.index)) {
            // Nodes of type 3 and other nodes cannot be mixed
            if(node.type == 3) {
               if(hasOther) {
                  return false;
               }
               hasGroup = true;
            } else {
               if(hasGroup) {
                  return false;
               }
               hasOther = true;
            }
            // At minLevel 1 or lower, nodes of type 3 or less rule a merge out.
            if(ContactStore.minLevel <= 1 && node.type <= 3) {
               return false;
            }
            if(!isLeafChain(node)) {
               return false;
            }
            found = true;
         }
      }
      return found;
   }

   /**
    * True when every contact that compareEntry matches against node is selected; also true when
    * there are no contacts.
    */
   static boolean isFullyResolved(ItemState node) {
      for(int i = 0; i < ContactStore.records.size(); i++) {
         ContactRecord4 contact = (ContactRecord4)ContactStore.records.get(i);
         if(ContactStore.compareEntry(contact.entries, node.index) >= 0 && !contact.isSelected()) {
            return false;
         }
      }
      return true;
   }

   /**
    * True when node or some node below it has an index path of 20 entries or more.
    */
   static boolean hasLargeChildren(ItemState node, int unused) {
      int maxSize = node.indexPath.size();
      boolean result = true;
      if(node.indexPath.size() < 20) {
         for(int i = node.index + 1; i < ContactStore.items.size(); i++) {
            ItemState descendant = (ItemState)ContactStore.items.get(i);
            if(descendant.type > 3) {
               // Reaching an item no deeper than node ends its subtree without hitting the limit.
               if(descendant.indexPath.size() <= node.indexPath.size()) {
                  return false;
               }
               if(maxSize < descendant.indexPath.size()) {
                  maxSize = descendant.indexPath.size();
                  if(descendant.indexPath.size() >= 20) {
                     return result;
                  }
               }
            }
         }
         return false;
      }
      return result;
   }

   /**
    * Returns false and puts the descendant in conflict[0] when a descendant of node has the same
    * name, ignoring case, as a descendant of one of others; returns true otherwise.
    */
   static boolean checkConflict(ItemState node, List others, ItemState[] conflict) {
      for(int i = node.index + 1; i < ContactStore.items.size(); i++) {
         ItemState descendant = (ItemState)ContactStore.items.get(i);
         if(descendant.type > 3) {
            if(node.indexPath.size() >= descendant.indexPath.size()) {
               return true;
            }
            for(int j = 0; j < others.size(); j++) {
               ItemState other = (ItemState)others.get(j);
               // An other whose own name equals the descendant's ends the check of that
               // descendant, and the remaining others are not looked at.
               if(other.name.equalsIgnoreCase(descendant.name)) {
                  break;
               }
               for(int k = other.index + 1; k < ContactStore.items.size(); k++) {
                  ItemState otherDescendant = (ItemState)ContactStore.items.get(k);
                  if(otherDescendant.type > 3) {
                     if(other.indexPath.size() >= otherDescendant.indexPath.size()) {
                        break;
                     }
                     if(otherDescendant.name.equalsIgnoreCase(descendant.name)) {
                        conflict[0] = descendant;
                        return false;
                     }
                  }
               }
            }
         }
      }
      return true;
   }

   /**
    * Queues the memberships for node and its ancestors for contacts under target. When target
    * belongs to another account, target and its subtree are also listed so that their groups can
    * be moved into node's account.
    */
   static boolean applyPair(ContentResolverHelper provider, ChunkedList batch, ItemState node, ItemState target, HashMap mappings) {
      try {
         List records = new ArrayList();
         int size = node.indexPath.size();
         int i = 2;
         if(size >= 2) {
            records.add(ContactRecord5.fromEntry(node));
         }
         while(i < node.indexPath.size()) {
            ContactRecord5 ancestorRecord = ContactRecord5.fromEntry((ItemState)ContactStore.items.get(((Character)node.indexPath.get(i)).charValue()));
            i++;
            records.add(ancestorRecord);
         }
         List movedRecords = null;
         if(target != null) {
            ContactRecord5 targetRecord = ContactRecord5.fromEntry(target);
            ContactRecord5 nodeRecord = ContactRecord5.fromEntry(node);
            if(targetRecord == null || nodeRecord == null) {
               return false;
            }
            // Moving into another account: the target's subtree has to follow
            if(targetRecord.owner != nodeRecord.owner) {
               movedRecords = new ArrayList();
               movedRecords.add(targetRecord);
               // The subtree ends at the first item (skipping types 1 and 3) no deeper than
               // target; an inactive node or one without a record fails the whole pair.
               for(int j = target.index + 1; j < ContactStore.items.size(); j++) {
                  ItemState descendant = (ItemState)ContactStore.items.get(j);
                  if(descendant.type != 1 && descendant.type != 3) {
                     if(target.indexPath.size() >= descendant.indexPath.size()) {
                        break;
                     }
                     if(!descendant.isActive()) {
                        return false;
                     }
                     ContactRecord5 descendantRecord = ContactRecord5.fromEntry(descendant);
                     if(descendantRecord == null) {
                        return false;
                     }
                     movedRecords.add(descendantRecord);
                  }
               }
            }
         }
         for(int j = 0; j < ContactStore.records.size(); j++) {
            ContactRecord4 contact = (ContactRecord4)ContactStore.records.get(j);
            if(contact.isSelected() && (target == null || ContactStore.compareEntry(contact.entries, target.index) >= 0)) {
               if(records.size() <= 0) {
                  PendingEventQueue.addTimestamp(contact.timestamp);
               } else if(!applyNodeMatches(provider, batch, contact, node, records, movedRecords, mappings)) {
                  return false;
               }
            }
         }
         return true;
      } catch (Exception e) {
         return false;
      }
   }

   /**
    * Walks records and movedRecords side by side to the longer length. A missing current record is
    * added; a group matching a moved record is removed and replaced by a group of the same name in
    * node's account.
    */
   static boolean applyNodeMatches(ContentResolverHelper provider, ChunkedList batch, ContactRecord4 contact, ItemState node, List records, List movedRecords, HashMap mappings) {
      if(records.size() <= 0) {
         return true;
      }
      List groupIds = new ArrayList();
      if(!ContactSyncHelper.collectOps(provider, groupIds, contact.timestamp)) {
         return false;
      }
      ContactRecord5 nodeRecord = ContactRecord5.fromEntry(node);
      List toAdd = new ArrayList();
      List toRemove = new ArrayList();
      int i = 0;
      while(true) {
         ContactRecord5 moved = null;
         ContactRecord5 current;
         if(i < records.size()) {
            current = (ContactRecord5)records.get(i);
         } else {
            if(movedRecords == null || i >= movedRecords.size()) {
               break;
            }
            current = null;
         }
         // Example: 2 records and 3 moved records give passes 0 to 2, where pass 2 handles only
         // the moved record.
         if(movedRecords != null && i < movedRecords.size()) {
            moved = (ContactRecord5)movedRecords.get(i);
         } else if(i >= records.size()) {
            break;
         }
         boolean addCurrent = current != null;
         boolean checkMoved = moved != null;
         for(int j = 0; j < groupIds.size(); j++) {
            Long groupId = (Long)groupIds.get(j);
            if(groupId != null) {
               ContactRecord5 existing = ContactRecord5.findById(groupId.longValue());
               if(existing != null && existing.name != null && existing.name.length() > 0) {
                  // Same name (ignoring case) and same account object means the contact is already
                  // in that group; the scan stops unless the moved record still needs checking.
                  if(current != null && (current.name.equalsIgnoreCase(existing.name) && current.owner == existing.owner)) {
                     addCurrent = false;
                     if(!checkMoved) {
                        break;
                     }
                  }
                  // Once the moved group is found, the scan stops if the current record is already
                  // settled; otherwise it goes on looking for the current record only.
                  if(moved != null && moved.name.equalsIgnoreCase(existing.name) && moved.owner == existing.owner) {
                     toRemove.add(groupId);
                     toAdd.add(new ContactRecord5(existing.name, nodeRecord.owner));
                     if(!addCurrent) {
                        break;
                     }
                     checkMoved = false;
                  }
               }
            }
         }
         if(addCurrent) {
            toAdd.add(current);
         }
         i++;
      }
      // When nothing changes, the contact is passed to PendingEventQueue and counts as success.
      if(toAdd.size() <= 0 && toRemove.size() <= 0) {
         PendingEventQueue.addTimestamp(contact.timestamp);
         return true;
      }
      return ContactSyncHelper.queueMembershipOps(provider, batch, contact.timestamp, toAdd, toRemove, mappings);
   }

   /**
    * Returns true without queueing when the contact is already in a group with record's name
    * (ignoring case) and account; otherwise queues an add. False only when the group ids cannot be
    * read or queueing fails.
    */
   static boolean applyEntryToNode(ContentResolverHelper provider, ChunkedList batch, ContactRecord4 contact, ContactRecord5 record, HashMap mappings) {
      List groupIds = new ArrayList();
      if(!ContactSyncHelper.collectOps(provider, groupIds, contact.timestamp)) {
         return false;
      }
      int i;
      for(i = 0; i < groupIds.size(); i++) {
         Long groupId = (Long)groupIds.get(i);
         if(groupId != null) {
            ContactRecord5 existing = ContactRecord5.findById(groupId.longValue());
            if(existing != null && existing.name != null && existing.name.length() > 0 && existing.name.equalsIgnoreCase(record.name) && existing.owner == record.owner) {
               break;
            }
         }
      }
      if(i < groupIds.size()) {
         PendingEventQueue.addTimestamp(contact.timestamp);
         return true;
      }
      List toAdd = new ArrayList();
      toAdd.add(record);
      return ContactSyncHelper.queueMembershipOps(provider, batch, contact.timestamp, toAdd, (List)null, mappings);
   }

   /**
    * Queues the records whose group the contact is not yet in; an empty list is a success with no
    * effect.
    */
   static boolean applyListToNode(ContentResolverHelper provider, ChunkedList batch, ContactRecord4 contact, List records, HashMap mappings) {
      if(records.size() <= 0) {
         return true;
      }
      List groupIds = new ArrayList();
      if(!ContactSyncHelper.collectOps(provider, groupIds, contact.timestamp)) {
         return false;
      }
      List toAdd = new ArrayList();
      for(int i = 0; i < records.size(); i++) {
         ContactRecord5 record = (ContactRecord5)records.get(i);
         int j;
         for(j = 0; j < groupIds.size(); j++) {
            Long groupId = (Long)groupIds.get(j);
            if(groupId != null) {
               ContactRecord5 existing = ContactRecord5.findById(groupId.longValue());
               if(existing != null && existing.name != null && existing.name.length() > 0 && record.name.equalsIgnoreCase(existing.name) && record.owner == existing.owner) {
                  break;
               }
            }
         }
         if(j >= groupIds.size()) {
            toAdd.add(record);
         }
      }
      if(toAdd.size() <= 0) {
         PendingEventQueue.addTimestamp(contact.timestamp);
         return true;
      }
      return ContactSyncHelper.queueMembershipOps(provider, batch, contact.timestamp, toAdd, (List)null, mappings);
   }

   /**
    * Checks name against the current node, discarding the node found.
    */
   static boolean hasNode(String name) {
      ItemState[] found = {null};
      return findConflictingNode(name, ContactStore.currentNode(), found);
   }

   /**
    * Returns true when name cannot be used under parent: it is empty, equals one of the two
    * reserved keys, or belongs to a node in the same account that is type 8 or not a direct child
    * of parent. Returns false for a free name or a direct child.
    */
   static boolean findConflictingNode(String name, ItemState parent, ItemState[] found) {
      if(parent == null) {
         return false;
      }
      found[0] = null;
      if(name.length() <= 0) {
         return true;
      }
      if(!name.equalsIgnoreCase(StringTable.keyA) && !name.equalsIgnoreCase(StringTable.keyB)) {
         String key = (new StringBuilder()).insert(0, parent.itemInfo.key).append(name).toString();
         int i = 2;
         while(i < ContactStore.items.size()) {
            ItemState node = (ItemState)ContactStore.items.get(i);
            // Nodes of type 3 or less and type 4 nodes without flag 40 are ignored; the match is
            // on account key followed by name, ignoring case.
            if(node.type <= 3 || node.type == 4 && !node.hasFlag40() || !(new StringBuilder()).insert(0, node.itemInfo.key).append(node.name).toString().equalsIgnoreCase(key)) {
               i++;
               continue;
            }
            found[0] = node;
            if(node.type == 8) {
               return true;
            }
            // The match is put in found[0] before the checks, so the caller gets it even when
            // false is returned.
            if(node.indexPath.size() != parent.indexPath.size() + 1) {
               return true;
            }
            int j;
            // A direct child has exactly one more index path entry than parent and holds parent's
            // index; only then does the search end with false.
            for(j = 1; j < node.indexPath.size() && ((Character)node.indexPath.get(j)).charValue() != parent.index; j++) {
            }
            if(j >= node.indexPath.size()) {
               return true;
            }
            break;
         }
         return false;
      }
      return true;
   }

   /**
    * Deletes the destination first so the copy starts clean; the source is deleted only after a
    * successful copy and when asked.
    */
   static boolean moveFile(String source, String destination, boolean deleteSource) {
      try {
         String sourcePath = (new StringBuilder()).insert(0, source).append(TextCipher.decodeStringC("")).toString();
         String destinationPath = (new StringBuilder()).insert(0, destination).append(CZCrypt.decodeStringA("")).toString();
         CacheFiles.deleteRecursively(destinationPath);
         if(!CacheFiles.copyFile(sourcePath, destinationPath)) {
            return false;
         }
         if(deleteSource) {
            CacheFiles.deleteRecursively(sourcePath);
         }
         return true;
      } catch (Exception e) {
         return false;
      }
   }

   /**
    * Like hasNode, but reports the matching node through found.
    */
   static boolean hasNodeIn(String name, ItemState[] found) {
      return findConflictingNode(name, ContactStore.currentNode(), found);
   }

   /**
    * True when every contact that compareEntry matches against any of the nodes is selected.
    */
   static boolean allNodesHandled(List nodes) {
      for(int i = 0; i < ContactStore.records.size(); i++) {
         ContactRecord4 contact = (ContactRecord4)ContactStore.records.get(i);
         for(int j = 0; j < nodes.size(); j++) {
            ItemState node = (ItemState)nodes.get(j);
            if(ContactStore.compareEntry(contact.entries, node.index) >= 0 && !contact.isSelected()) {
               return false;
            }
         }
      }
      return true;
   }

   /**
    * True when each node has a deeper node right after it, as hasLongerPath checks; true for an
    * empty list.
    */
   static boolean allLinkable(List nodes) {
      for(int i = 0; i < nodes.size(); i++) {
         if(!hasLongerPath((ItemState)nodes.get(i))) {
            return false;
         }
      }
      return true;
   }

   static void flushIfDirty() {
      if(!dirty) {
         return;
      }
      saveIndex();
   }

   /**
    * The next reload rebuilds the list from the index file.
    */
   static void requestReload() {
      firstRun = true;
   }

   /**
    * Delegates to hasLargeChildren; its second argument is not read.
    */
   static boolean isReady(ItemState node) {
      return hasLargeChildren(node, 0);
   }

   /**
    * Like canMerge, but rejects any node of type 3 or less and returns the eligible nodes in the
    * list; the list is emptied on any rejection.
    */
   static boolean collectOrphans(List nodes) {
      if(ContactStore.isLocked()) {
         return false;
      }
      nodes.clear();
      ItemState current = ContactStore.currentNode();
      for(int i = 0; i < ContactStore.items.size(); i++) {
         ItemState node = (ItemState)ContactStore.items.get(i);
         if(node.isActive() && node.type != 1 && node.order >= 0 && (current == null || node.index != current.index)) {
            if(node.type <= 3) {
               nodes.clear();
               return false;
            }
            if(!isLeafChain(node)) {
               nodes.clear();
               return false;
            }
            nodes.add(node);
         }
      }
      return nodes.size() > 0;
   }

   /**
    * Fills the list with active top-level nodes (index path of 2 entries) that can take the node
    * from findNode(false). True when there is at least one and the first one shares its account.
    */
   static boolean findParentGroup(List nodes) {
      nodes.clear();
      ItemState found = ContactStore.findNode(false);
      if(found == null) {
         return false;
      }
      // The found node must not be type 3 or an unflagged type 4, and it must have at least one
      // ancestor entry.
      if(found.type != 3 && (found.type != 4 || found.hasFlag40()) && found.indexPath.size() > 1) {
         for(int i = 0; i < ContactStore.items.size(); i++) {
            ItemState node = (ItemState)ContactStore.items.get(i);
            if(node.isActive() && node.type > 3) {
               int size = node.indexPath.size();
               if(size == 2) {
                  if(node.index < 2 || node.index == found.index) {
                     nodes.clear();
                     return false;
                  }
                  // A candidate that is already an ancestor of the found node makes the whole
                  // check fail.
                  for(int j = 2; j < found.indexPath.size(); j++) {
                     if(((Character)found.indexPath.get(j)).charValue() == node.index) {
                        return false;
                     }
                  }
                  if(!isLeafChain(node)) {
                     return false;
                  }
                  nodes.add(node);
               }
            }
         }
         if(nodes.size() <= 0) {
            return false;
         }
         return found.itemInfo == ((ItemState)nodes.get(0)).itemInfo;
      }
      return false;
   }

   /**
    * After the file is deleted, the next reload finds no file and leaves only the root slots.
    */
   static void deleteIndexFile() {
      CacheFiles.deleteRecursively((new StringBuilder()).insert(0, SettingsLoader.storageRoot).append(TextCipher.decodeStringC("")).append(CZCrypt.decodeStringA("")).toString());
      requestReload();
   }

   /**
    * Runs findParentGroup with a list that is thrown away.
    */
   static boolean hasPendingGroup() {
      return findParentGroup(new ArrayList());
   }

   /**
    * True when every node below node (skipping type 1), up to the first item no deeper than node,
    * is active.
    */
   static boolean isLeafChain(ItemState node) {
      for(int i = node.index + 1; i < ContactStore.items.size(); i++) {
         ItemState descendant = (ItemState)ContactStore.items.get(i);
         if(descendant.type != 1) {
            if(node.indexPath.size() >= descendant.indexPath.size()) {
               return true;
            }
            if(!descendant.isActive()) {
               return false;
            }
         }
      }
      return true;
   }

   /**
    * Removes each node of type 4 or more from the paths of the nodes below it, moving them up one
    * level: their keys and display paths lose node's segment and their index paths lose node's
    * index. Returns whether anything changed.
    */
   static boolean trimPrefixes(List nodes) {
      boolean changed = false;
      for(int i = 0; i < nodes.size(); i++) {
         ItemState node = (ItemState)nodes.get(i);
         if(node.type > 3) {
            int depth = ContactStore.countSeparators(node.pathKey);
            String keyPrefix;
            String displayPrefix;
            // At depth 2 or more the prefix is the parent's part of the path plus a separator; at
            // the top there is no prefix.
            if(depth >= 2) {
               int parentDepth = depth - 1;
               keyPrefix = (new StringBuilder()).insert(0, node.pathKey.substring(0, ContactStore.indexOfSeparator(node.pathKey, parentDepth))).append(StringTable.separator).toString();
               displayPrefix = (new StringBuilder()).insert(0, node.displayPath.substring(0, ContactStore.indexOfSeparator(node.displayPath, parentDepth))).append(StringTable.separator).toString();
            } else {
               keyPrefix = "";
               displayPrefix = "";
            }
            for(int j = node.index + 1; j < ContactStore.items.size(); j++) {
               ItemState descendant = (ItemState)ContactStore.items.get(j);
               if(node.indexPath.size() >= descendant.indexPath.size()) {
                  break;
               }
               // Detached and inactive descendants are left alone, and so are direct children of
               // type 3.
               if(descendant.isActive() && descendant.type > 2 && !ContactStore.isDetached(descendant) && (descendant.type != 3 || descendant.indexPath.size() != node.indexPath.size() + 1)) {
                  int k;
                  for(k = 2; k < descendant.indexPath.size() && ((Character)descendant.indexPath.get(k)).charValue() != node.index; k++) {
                  }
                  if(k < descendant.indexPath.size()) {
                     // Below a type 4 node, a descendant whose next ancestor is also type 4 keeps
                     // its path.
                     if(node.type == 4) {
                        k++;
                        if(k < descendant.indexPath.size() && ((ItemState)ContactStore.items.get(((Character)descendant.indexPath.get(k)).charValue())).type == 4) {
                           continue;
                        }
                     }
                     // Example: trimming "A\0B" from "A\0B\0C" keeps prefix "A\0" and the part
                     // after the separator at depth, giving "A\0C" (assuming indexOfSeparator
                     // finds the NUL closing "B").
                     descendant.pathKey = (new StringBuilder()).insert(0, keyPrefix).append(descendant.pathKey.substring(ContactStore.indexOfSeparator(descendant.pathKey, depth) + 1)).toString();
                     descendant.displayPath = (new StringBuilder()).insert(0, displayPrefix).append(descendant.displayPath.substring(ContactStore.indexOfSeparator(descendant.displayPath, depth) + 1)).toString();
                     removeChildIndex(descendant, node.index);
                     changed = true;
                  }
               }
            }
         }
      }
      return changed;
   }
}
