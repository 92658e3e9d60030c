package com.dalleno.android.touchcontact;

import com.dalleno.android.czlibrary.resolver.CursorWrapper;
import android.content.ContentUris;
import android.net.Uri;

import com.dalleno.android.czlibrary.util.StringCodec;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

class ContactLookup {
	
	private static String[] nameColumns;
	static {
		ContactLookup.nameColumns = new String[] {
    		ColumnNames.phoneColumn,//_0
	    	ColumnNames.emailColumn,//_1
	    	ColumnNames.typeColumn,//_2
	    	ColumnNames.lookupColumn,//_3
	    	ColumnNames.labelColumn,//_4
		    ColumnNames.dataColumn//_5
		};
	}
	
	private static String nameSelection;
    static {
	    ContactLookup.nameSelection = new StringBuilder().insert(0, DataColumns.mimeColumn).append(StringCodec.decode("")).toString();
    }
	   
   private static String sortClause;
    static {
	    ContactLookup.sortClause = new StringBuilder().insert(0, ContactDataReader.sortOrderPrefix).append(TextBuilder.wrapEnds(ColumnNames.lookupColumn)).toString();
    }
    
	static CursorWrapper queryContactCursor(ContentResolverHelper contentResolverhelper, long contactId) {
		if (SettingsLoader.sdkLevel < 5) {
			return null;
		} else {
			try {
				android.net.Uri uri = android.net.Uri.withAppendedPath(ContentUris.withAppendedId(ContactUris2.dataUri, contactId), ColumnNames.idColumn);
				return contentResolverhelper.queryRecords(uri,
																	ContactLookup.detailColumns,
																	ContactLookup.detailSelection,
																	ContactLookup.detailArgs,
																	ContactLookup.detailSortOrder);
			} catch (Exception exception) {
				return null;
			}
		}
	}
    
	static String columns[];
	static {
		ContactLookup.columns = new String[] {
				ContactUris2.contactIdColumn,//_0
				ContactUris2.displayNameColumn,//_1
				ContactUris2.photoColumn,//_2
				ContactUris2.lookupKeyColumn,//_3
				ContactUris2.phoneColumn//_4
		};
	};
	
	static String selection;
	static {
		ContactLookup.selection = new StringBuilder().insert(0, ContactUris2.contactIdColumn).append(TextDecoder.decode("")).append(ContactUris2.photoColumn).append(StringCodec.decode("")).toString();
	};
	
	static String[] detailColumns;
	static {
		ContactLookup.detailColumns = new String[] {
				ContactsQuery.nameColumnAlt,
				ColumnNames.photoColumn,
				ContactsQuery.nameColumn,
				ContactsQuery.emailColumn,
				ColumnNames.phoneColumn,
				ColumnNames.emailColumn,
				ColumnNames.typeColumn,
				ColumnNames.mimeColumn,
				ColumnNames.labelColumn,
				ColumnNames.dataColumn,
				ColumnNames.rawIdColumn,
				ColumnNames.contactIdColumn,
				ColumnNames.numberColumn,
				ColumnNames.lookupColumn
		};
	}
	
	static String detailSelection;
	static {
		ContactLookup.detailSelection = new StringBuilder().insert(0, ColumnNames.photoColumn).append(TextDecoder.decode("")).append(ColumnNames.photoColumn).append(StringCodec.decode("")).append(ColumnNames.photoColumn).append(TextDecoder.decode("")).append(TextBuilder.wrapInner(Defaults.authTokenKey)).append(StringCodec.decode("")).append(ColumnNames.photoColumn).append(TextDecoder.decode("")).toString();
	}
	
	static String[] detailArgs;
	static {
		ContactLookup.detailArgs = new String[] {
			SelectionValues.thresholdArg,
			StatusValues.statusArg,
			Defaults.defaultArg,
			KindValues.kindArg
		};
	}
	
	static String detailSortOrder;
	static {
		ContactLookup.detailSortOrder = new StringBuilder().insert(0, TextBuilder.wrapPrefixed(ContactsQuery.nameColumnAlt)).append(TextBuilder.wrapPrefixed(ContactsQuery.nameColumn)).append(TextBuilder.wrapOuter(ColumnNames.lookupColumn)).toString();
	}
	
	static String[] phoneColumns;
	static {
		ContactLookup.phoneColumns = new String[] {
				ContactsQuery.nameColumn,
				ContactsQuery.nameColumnAlt,
				ContactsQuery.phoneColumnAlt,
				ContactsQuery.idColumn,
				ContactsQuery.emailColumnAlt,
				ContactsQuery.addressColumn,
				ContactsQuery.emailColumn
		};
	}
	
	static String phoneSelection;
	static {
		ContactLookup.phoneSelection = new StringBuilder().insert(0, ContactsQuery.phoneColumnAlt).append(StringCodec.decode("")).toString();
	}
	
	static String sortOrder;
	static {
		sortOrder = TextBuilder.wrapOuter(ContactsQuery.nameColumn);
	}
	
	static String[] dataColumns;
	static {
		ContactLookup.dataColumns = new String[] {
				ContactsQuery.nameColumnAlt,//_0
				ContactsQuery.nameColumn,//_1
				ColumnNames.lookupColumn,//_2
				ColumnNames.photoColumn,//_3
				ColumnNames.phoneColumn,//_4
				ColumnNames.emailColumn,//_5
				ColumnNames.typeColumn,//_6
				ColumnNames.labelColumn,//_7
				ColumnNames.dataColumn//_8
		};
	}
	
	static String[] groupColumns;
	static {
		ContactLookup.groupColumns = new String[] {
				ContactsQuery.nameColumnAlt,//_0
				ContactsQuery.nameColumn,//_1
				ColumnNames.photoColumn,//_2
				ColumnNames.lookupColumn,//_3
				ColumnNames.phoneColumn,//_4
				ColumnNames.emailColumn,//_5
				ColumnNames.typeColumn,//_6
				ColumnNames.mimeColumn,//_7
				ColumnNames.labelColumn,//_8
				ColumnNames.dataColumn,//_9
				ColumnNames.rawIdColumn,//_10
				ColumnNames.contactIdColumn,//_11
				ColumnNames.numberColumn,//_12
				ColumnNames.normalizedColumn,//_13
				ColumnNames.versionColumn,//_14
				ColumnNames.accountColumn,//_15
				ColumnNames.starredColumn//_16
		};
	}
	
	static String groupSelection;
	static {
		ContactLookup.groupSelection = new StringBuilder().insert(0, ContactsQuery.phoneColumnAlt).append(TextDecoder.decode("")).toString();
	};
	
	static String[] groupArgs;
	static {
		ContactLookup.groupArgs = null;
	};
	
	static int loadDisplayNames(long contactId, String[] arrayOfNames) {
		
		int limit = 0;
		
		if(SettingsLoader.sdkLevel < 5) {
			return limit;
		}
		
		ContentResolverHelper contentResolverHelper = ContactSyncHelper.getProvider();
		CursorWrapper cursorWrapper = null;
		
		try {
			
			android.net.Uri uriWithAppendedId = ContentUris.withAppendedId(ContactUris2.dataUri, contactId);
			android.net.Uri uri = android.net.Uri.withAppendedPath(uriWithAppendedId, ColumnNames.idColumn);
			cursorWrapper = contentResolverHelper.queryRecords(uri,
										ContactLookup.nameColumns,
										ContactLookup.nameSelection,
										new String[] {
											EmailQuery.displayNameColumn
										},
										ContactLookup.sortClause);
			
			if(cursorWrapper != null) {
				
				int count = 0;
				int max = arrayOfNames.length;
				String name = null;
				
				while(cursorWrapper.moveToNext()) {
					name = cursorWrapper.getString(0).trim();
					
					arrayOfNames[count++] = name;
					
					if(count >= max) {
						limit = count;
						break;
					}
				}
				
				limit = count;
				
			}
			
		} catch (Exception exception) {
			limit = 0;
		} finally {
			if(cursorWrapper != null) {
				cursorWrapper.closeCursor();
			}
		}
		
		return limit;
		
	}
	
	static int loadFilteredNames(long contactId, String[] arrayOfNames) {
		
		int limit = 0;
		
		if(SettingsLoader.sdkLevel < 5) {
			return limit;
		} else {
			if(SettingsLoader.currencyPattern != null && SettingsLoader.currencyPattern.length() > 0) {
				
				ContentResolverHelper contentResolverHelper = ContactSyncHelper.getProvider();
				CursorWrapper cursorWrapper = null;
				
				try {
					
					android.net.Uri uriWithAppendedId = ContentUris.withAppendedId(ContactUris2.dataUri, contactId);
					android.net.Uri uri = android.net.Uri.withAppendedPath(uriWithAppendedId, ColumnNames.idColumn);
					cursorWrapper = contentResolverHelper.queryRecords(uri,
												ContactLookup.nameColumns,
												ContactLookup.nameSelection,
												new String[] {
													ContactColumns2.secondaryType
												},
												ContactLookup.sortClause);
					
					if(cursorWrapper != null) {
						
						String[] typeLabels = SettingsLoader.currencyPattern.split(StringTable.listSeparator);
						String name = null;
						String suggestedLabel = null;
						int count = 0;
						int max = arrayOfNames.length;
						boolean flag = false;
						
						while(cursorWrapper.moveToNext()) {
							
							suggestedLabel = ContactDataReader.typeLabelAt(cursorWrapper.getInt(1));
							
							if(suggestedLabel == null) {
								suggestedLabel = cursorWrapper.getString(2);
							}
							
							flag = false;
							
							for(int i = 0, n = typeLabels.length; i < n; ++i) {
								if(typeLabels[i].trim().equals(suggestedLabel)) {
									flag = true;
									break; 
								}
							}
							
							if(!flag) {
								continue;
							}
							
							name = cursorWrapper.getString(0).trim();
							
							arrayOfNames[count++] = name;
							
							if(count >= max) {
								limit = count;
								break;
							}
							
						}
						
						limit = count;
						
					}
					
				} catch (Exception exception) {
					limit = 0;
				} finally {
					if(cursorWrapper != null) {
						cursorWrapper.closeCursor();
					}
				}
				
			}	
		}
		
		return limit;
		
	}
	
	static int loadNamesLimited(long contactId, String[] arrayOfNames) {
		
		int limit = 0;
		
		if(SettingsLoader.sdkLevel < 5) {
			return limit;
		}
		
		ContentResolverHelper contentResolverHelper = ContactSyncHelper.getProvider();
		CursorWrapper cursorWrapper = null;
		
		try {
			
			android.net.Uri uriWithAppendedId = ContentUris.withAppendedId(ContactUris2.dataUri, contactId);
			android.net.Uri uri = android.net.Uri.withAppendedPath(uriWithAppendedId, ColumnNames.idColumn);
			cursorWrapper = contentResolverHelper.queryRecords(uri,
										ContactLookup.nameColumns,
										new StringBuilder().insert(0, ContactLookup.nameSelection).append(TextDecoder.decode("")).append(PhoneKind.typeColumn).append(StringCodec.decode("")).toString(),
										new String[] {
											ContactColumns2.secondaryType,
											String.valueOf(20)
										},
										ContactLookup.sortClause); 

			if(cursorWrapper != null) {
				
				int count = 0;
				int max = arrayOfNames.length;
				String name = null;
				
				while(cursorWrapper.moveToNext()) {
					name = cursorWrapper.getString(0).trim();
					
					arrayOfNames[count++] = name;
					
					if(count >= max) {
						limit = count;
						break;
					}
				}
				
				limit = count;
				
			}
			
		} catch (Exception exception) {
			limit = 0;
		} finally {
			if(cursorWrapper != null) {
				cursorWrapper.closeCursor();
			}
		}
		
		return limit;
	}
	
	//Query by id.
	static CursorWrapper queryById(ContentResolverHelper contentResolverHelper, long id) {
		
		if(SettingsLoader.sdkLevel < 5) {
			return null;
		}
		
		try {
			android.net.Uri uri = ContentUris.withAppendedId(ContactUris2.dataUri, id);
			return contentResolverHelper.queryRecords(uri, 
												ContactLookup.phoneColumns,
												ContactLookup.phoneSelection,
												null,
												ContactLookup.sortOrder);
		} catch (Exception exception) {
			return null;
		}
	
	}
	 
	static CursorWrapper queryNext(ContentResolverHelper contentResolverHelper, ContactRequest request) {
		
		if(SettingsLoader.sdkLevel < 5) {
			
			if(request != null) {
				request.closeCursor();
			}
			
			return null;		
		}
		
		CursorWrapper cursorWrapper = null;

		try {
			if(request.cursor == null) {
				request.cursor = queryAll(contentResolverHelper);
				
				if(request.cursor == null) {
					request.closeCursor();
					return null;
				}
				
				if(request.cursor.getCount() <= 0) {
					request.closeCursor();
					return null;
				}
				
			}
			
			while(request.cursor.moveToNext()) {
				
				long id = request.cursor.getLong(0);
				android.net.Uri uriWithAppendedId = ContentUris.withAppendedId(ContactUris2.dataUri, id);
				android.net.Uri uri = android.net.Uri.withAppendedPath(uriWithAppendedId, ColumnNames.idColumn);
				
				if(cursorWrapper != null) {
					cursorWrapper.closeCursor();
				}
				
				cursorWrapper = contentResolverHelper.queryRecords(uri,
												ContactLookup.dataColumns,
												request.displayName,
												request.args,
												request.lookupKey);
				
				if(cursorWrapper == null) {
					continue;
				}
				
				if(cursorWrapper.getCount() > 0) {
					return cursorWrapper;
				} else {
					cursorWrapper.closeCursor();
					cursorWrapper = null;
					continue;
				}
				
			}
				
		} catch (Exception exception) {
		}
		
		request.closeCursor();
		return null;
		
	}
	
	static CursorWrapper queryByArgs(ContentResolverHelper contentResolverHelper, java.lang.String[] args) {
		if(SettingsLoader.sdkLevel < 5) {
			return null;
		} else {
			try {
				return contentResolverHelper.queryRecords(ContactUris2.contactsUri, 
									ContactLookup.columns,
									ContactLookup.selection,
									args,
									TextBuilder.wrapOuter(ContactUris2.contactIdColumn));
			} catch (Exception exception) {
				return null;
			}
		}
	}
	
	static boolean allTasksFinished() {
		
		ContactRecord4 contactRecord;
		int count;
		int i = 0;
		
		if(SettingsLoader.sdkLevel < 5) {
			return false;
		}
		
		if((count = ContactStore.contactRecords.size()) <= 0) {
			return true;
		}
		
		while(i < count) {
			
			contactRecord =  (ContactRecord4)ContactStore.contactRecords.get(i);
			
			if(!contactRecord.isMarked()) {
				break;
			}
			
			if(contactRecord.isLocked()) {
				return false;
			}
			
			++i;
			
		}
		
		return true;
		
	}
	
	static CursorWrapper queryAll(ContentResolverHelper contentResolverHelper) {
		
		if(SettingsLoader.sdkLevel < 5) {
			return null;
		}
		
		try {
			return contentResolverHelper.queryRecords(ContactUris2.contactsUri, 
													ContactLookup.columns, 
													new StringBuilder().insert(0, ContactUris2.photoColumn).append(StringCodec.decode("")).toString(), 
													null, 
													TextBuilder.wrapOuter(ContactUris2.contactIdColumn)
			);
		} catch (Exception exception) {
			return null;
		}
		
	}
	
	static boolean hasRunningSession() {
		
		if(SettingsLoader.sdkLevel < 5) {
			return false;
		}
		
		int count = ContactStore.contactRecords.size();
		
		if(count <= 0) {
			return false;
		}
		
		boolean flag = false;
		ContactRecord4 contactRecord;
		
		for(int i = 0; i < count; ++i) {
			contactRecord = (ContactRecord4)ContactStore.contactRecords.get(i);
			
			if(!contactRecord.isMarked()) {
				break;
			}
			
			if(contactRecord.isSelected() && contactRecord.isLocked()) {
				flag = true;
				break;
			}
			
		}
		
		return flag;
		
	}
	
	static boolean saveContact(ContentResolverHelper contentResolverHelper, java.util.ArrayList theList, long id, boolean flag) {
		
		CursorWrapper cursorWrapper = null;
		
		try {
			android.net.Uri uriWithAppendedId = ContentUris.withAppendedId(ContactUris2.dataUri, id);
			android.net.Uri uri = android.net.Uri.withAppendedPath(uriWithAppendedId, ColumnNames.idColumn);
			cursorWrapper = contentResolverHelper.queryRecords(uri,
											new String[] {
												ColumnNames.lookupColumn,
												ColumnNames.photoColumn
											},
											new StringBuilder().insert(0, ColumnNames.photoColumn).append(StringCodec.decode("")).toString(),
											new String[] {
												ContactStrings2.mimeValue
											},
											null);					
			
			if(cursorWrapper == null) {
				return false;
			}
				
			Uri uriWithRawContactUri = Uri.withAppendedPath(ContactUris2.contactsUri, UriPaths.dataPath);
			
			long someId;
			
			while(cursorWrapper.moveToNext()) {
				
				someId = cursorWrapper.getLong(0);
				
				theList.add(BatchOperationBuilder.newDelete(uriWithRawContactUri)
											.withSelection(new StringBuilder().insert(0, DataColumns.rowIdColumn).append(TextDecoder.decode("")).append(DataColumns.mimeColumn).append(StringCodec.decode("")).toString(),
												new String[] {
													String.valueOf(someId),
													ContactStrings2.mimeValue
											})
										.withValue(ContactStrings2.idColumn, (Object) null)
										.build());
				
			}
				
		} catch (Exception exception) {
			return false;
		} finally {
			if(cursorWrapper != null) {
				cursorWrapper.closeCursor();
			}
		}
		
		if(flag) {
			
			ChunkedList batches = new ChunkedList();
			batches.addChunk(theList);
			
			if(ContactSyncHelper.runBatch(contentResolverHelper, batches) == 1) {
				return false;
			}
			
		}
		
		return true;
		
	}
	
	static boolean saveContactWithPhoto(ContentResolverHelper contentResolverHelper, ArrayList theList, long id, ByteArrayOutputStream photoBuffer, boolean flag) {
		
		if(SettingsLoader.sdkLevel < 5) {
			return false;
		}
		
		CursorWrapper cursorWrapper = null;
		
		try {
			android.net.Uri uriWithAppendedId = ContentUris.withAppendedId(ContactUris2.dataUri, id);
			android.net.Uri uri = android.net.Uri.withAppendedPath(uriWithAppendedId, ColumnNames.idColumn);
			cursorWrapper = contentResolverHelper.queryRecords(uri,
											new String[] {
												ColumnNames.lookupColumn,
												ColumnNames.photoColumn
											},
											new StringBuilder().insert(0, ColumnNames.photoColumn).append(TextDecoder.decode("")).toString(),
											new String[] {
												ContactStrings2.mimeValue
											},
											null);					
			
			if(cursorWrapper == null) {
				return false;
			}

			android.net.Uri uriWithRawContactUri = Uri.withAppendedPath(ContactUris2.contactsUri, UriPaths.dataPath);
			long someId;
			
			if(cursorWrapper.moveToNext()) {
				
				do {
					
					someId = cursorWrapper.getLong(0);
					theList.add(BatchOperationBuilder.newDelete(uriWithRawContactUri)
												.withSelection(new StringBuilder().insert(0, DataColumns.rowIdColumn).append(StringCodec.decode("")).append(DataColumns.mimeColumn).append(TextDecoder.decode("")).toString(),
													new String[]{
														String.valueOf(someId),
														ContactStrings2.mimeValue
												})
											.withValue(ContactStrings2.idColumn, photoBuffer.toByteArray())
											.build());	
					
				} while(cursorWrapper.moveToNext());
				
			} else {
				
				theList.add(BatchOperationBuilder.newUpdate(uriWithRawContactUri)
											.withValue(DataColumns.rawContactIdColumn, Long.valueOf(id))
											.withValue(DataColumns.mimeColumn, ContactStrings2.mimeValue)
											.withValue(ContactStrings2.idColumn, photoBuffer.toByteArray())
										.build());

			}
				
		} catch (Exception exception) {
			return false;
		} finally {
			if(cursorWrapper != null) {
				cursorWrapper.closeCursor();
			}
		}
		
		if(flag) {
			
			try {
				ChunkedList batches = new ChunkedList();
				batches.addChunk(theList);
				
				if(ContactSyncHelper.runBatch(contentResolverHelper, batches) == 1) {
					return false;
				}
			} catch (Exception exception) {
				return false;
			}
			
		}
		
		return true;
		
	}
	
	static CursorWrapper queryRawById(ContentResolverHelper contentResolverHelper, long contactId) {
		if (SettingsLoader.sdkLevel < 5) {
			return null;
		} else {
			CursorWrapper tempCursorWrapper = null;
			
			try {
				android.net.Uri uriWithAppendedId = ContentUris.withAppendedId(ContactUris2.dataUri, contactId);
				android.net.Uri uri = android.net.Uri.withAppendedPath(uriWithAppendedId, ColumnNames.idColumn);
				tempCursorWrapper = contentResolverHelper.queryRecords(uri,
														ContactLookup.groupColumns,
														ContactLookup.groupSelection,
														ContactLookup.groupArgs,
														ContactLookup.sortClause);
			} catch (Exception exception) {
				;
			}
			
			if(tempCursorWrapper == null) {
				return null;
			}
			
			CursorWrapper cursorWrapper = new CursorWrapper();
			
			cursorWrapper.mode = 1;
			cursorWrapper.cursor = tempCursorWrapper.cursor;
			
			return cursorWrapper;
		}
	}
	
}
