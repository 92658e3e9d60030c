package com.dalleno.android.touchcontact;

class FolderEntry {
  
  private final static byte TYPE_FILE = 2;
  
  private final static byte TYPE_FOLDER = 1;
  
  final static String SEPARATOR = ContentLoader.decodeLabel(""); //$NON-NLS-1$
  
  byte kind = 0;
  
  byte writable = 1;
  
  String name = ""; //$NON-NLS-1$
  
  byte visible = 0;
  
  String path = ""; //$NON-NLS-1$
  
  String parent = ""; //$NON-NLS-1$
  
  byte order = 0;
  
  byte sortKey = 0;
  
  String upperName = ""; //$NON-NLS-1$
  
  /**
   * 
   * Deletes the stored folder list, resets {@link DbSession#sentinel}
   * and reloads the folder list.
   *
   */
  static void reloadAll() {
    String path = SettingsLoader.storageRoot + AppException.decodeText(""); //$NON-NLS-1$
    
    // delete the file
    CacheFiles.deleteRecursively(path);
    
    // reset the sentinel
    DbSession.sentinel = '\0';
    
    loadList();
    
    ContactStore.reload(false);
  }
  
  private static final void parseEntries(String path) {
    try {
      BinaryReader stream = new BinaryReader(path);
      
      byte version = (byte) stream.readByteChar();
      
      char count = stream.readChar();
      
      if (count > SettingsLoader.pendingCharC) count = SettingsLoader.pendingCharC;
      
      for (int i = 0; i < count; i++) {
        FolderEntry e = new FolderEntry();
        
        e.kind = (byte) stream.readByteChar();
        e.name = stream.readString();
        e.visible = (byte) stream.readByteChar();
        e.writable = (byte) stream.readByteChar();
        e.path = stream.readString();
        e.parent = stream.readString();
        e.order = (byte) stream.readByteChar();
        
        String saveName = e.name;
        
        if (version >= 1) {
          String names = stream.readString();
          
          String[] values = names.split(StringTable.listSeparator);
          
          if (values.length < 1 || values[0].length() <= 0) {
            saveName = e.name;
          } else {
            try {
              e.sortKey = Byte.valueOf(values[0]);
            } catch (Exception ignore) {
              e.sortKey = 0;
            }
            
            if (!StringTable.extendedNames || version < 2 || values.length < 2) {
              saveName = e.name;
            } else {
              saveName = values[1];
            }
          }
        } else {
          stream.readString(); // skip for version 0
        }
        
        e.upperName = saveName.toUpperCase();
        
        stream.readString();
        
        ContactStore.folderList.add(e);
      }
      
      stream.close();
      
    } catch (Exception e) {
      ToastUtil.showToast(path + StringTable.separatorA + ContentLoader.decodeLabel(""), ""); //$NON-NLS-1$
    }
  }
  
  /**
   * 
   * Resets {@link DbSession#sentinel} and reloads the folder list
   * within a try/catch block, without deleting the stored list.
   * 
   * @return
   *    False whenever one of the exceptions is thrown.  This lets
   *    the caller know if there is a problem reloading the list.
   */
  static final boolean tryReload() {
    // reload
    try {        
      DbSession.sentinel = '\0';
      
      loadList();
      
      ContactStore.reload(false);
      
      return true;
      
    } catch (Exception e) {        
      return false;        
    } // end of inner try/catch block
  }
  
  static void loadList() {
    String path = SettingsLoader.storageRoot + AppException.decodeText(""); //$NON-NLS-1$
    
    ContactStore.folderList.clear();
    
    if (CacheFiles.fileExists(path)) {
      parseEntries(path);
      
    } else {
      FolderEntry e1 = new FolderEntry();
      
      e1.kind = TYPE_FOLDER;
      e1.name = StringTable.defaultFolderName;
      e1.visible = 1;
      e1.writable = 0;
      e1.path = StringTable.defaultFolderName + ContentLoader.decodeLabel("");; //$NON-NLS-1$
      e1.upperName = e1.name;
      
      ContactStore.folderList.add(e1);
      
      FolderEntry e2 = new FolderEntry();
      
      e2.kind = TYPE_FOLDER;
      e2.name = StringTable.secondaryFolderName;
      e2.visible = 1;
      e2.writable = 0;
      e2.path = StringTable.secondaryFolderName + AppException.decodeText("");; //$NON-NLS-1$
      e2.upperName = e2.name;
      
      ContactStore.folderList.add(e2);
    }
  }
  
} // end of class
