/*
 * Saves and restores settings held in AppSettings' static arrays and fields through a versioned
 * binary archive. backupContacts writes a version byte, a flag byte, two packed ints, then a fixed
 * run of strings with two bytes placed among them. It writes to a temporary file, copies that to
 * the archive path and deletes the temporary file. restoreContacts reads the same fields in the
 * same order from the archive path, fills in entries that older versions lack, and falls back to
 * AppSettings.applyDefaults(true) when the file is missing or reading fails. Writes and reads must
 * stay in exactly the same order, since the format has no field tags.
 */
package com.dalleno.android.touchcontact.render;

import com.dalleno.android.touchcontact.strings.StringDecoder;
import com.dalleno.android.touchcontact.BinaryReader;
import com.dalleno.android.touchcontact.BinaryWriter;
import com.dalleno.android.touchcontact.CacheFiles;
import com.dalleno.android.touchcontact.extras.launch.LaunchHelper;

/**
 * Utility class taking care of saving settings. The setting values are serialized to and
 * deserialized from a binary archive.
 * 
 */
class ContactArchive {

	private static final byte legacyVersion	= 4;
	
	/**
	 * Written as the first byte of every backup, so backups always use the full version-5 layout;
	 * restoreContacts tests version >= 4 and version >= 5, so raising this needs a matching read
	 * branch.
	 */
	private static final byte currentVersion	= 5;

	private static final byte latestVersion	= 5;

	static final String baseDirectory	= LaunchHelper.decodeString("") ;

	static final String fileSuffix			= StringDecoder.decodeString("");
	
	/**
	 * Backup settings to an archive file.
	 * 
	 * @param id - Archive id
	 */
	public static void backupContacts(int id) throws Exception {
		// Puts the decimal id into the decoded template by replacing each occurrence of the
		// decoded token, so each id gets its own archive name.
		String fileName = LaunchHelper.decodeString("").replace(StringDecoder.decodeString(""),String.valueOf(id) );
		String destFilename = new StringBuilder().insert(0, AppSettings.baseDir).append(LaunchHelper.decodeString("")).append(fileName).toString();
		// Built from the same base directory, middle segment decoding and name template as the
		// path restoreContacts reads, so a copied backup is what a later restore of the same id
		// finds.
		String archFilename = new StringBuilder().insert(0, AppSettings.baseDir).append(StringDecoder.decodeString("")).append(fileName).toString();
		
		//write data to file
		try {
			
			//open archive file
			BinaryWriter arch = new BinaryWriter(destFilename);
			
			//version
				arch.writeByte(currentVersion);
				
				
				// Each write below has a read at the same position in restoreContacts; adding,
				// removing or reordering a field on one side only shifts every later field.
				arch.writeByte(AppSettings.flags[131]);
				// Both ints come from AppSettings; restoreContacts hands them back through
				// loadFlagsFromInts and readFlagsInto once the whole file has been read.
				arch.writeInt(AppSettings.buildFlags());
				arch.writeInt(AppSettings.packFlags());
				
				// The indices are deliberately not in numeric order (40 comes after 124, 95 before
				// 92); the reads mirror this order, not the index order.
				arch.writeString(AppSettings.values[36]);
				arch.writeString(AppSettings.values[38]);
				arch.writeString(AppSettings.values[42]);
				arch.writeString(AppSettings.values[50]);
				arch.writeString(AppSettings.values[117]);
				arch.writeString(AppSettings.values[119]);
				arch.writeString(AppSettings.values[120]);
				arch.writeString(AppSettings.values[122]);
				arch.writeString(AppSettings.values[124]);
				arch.writeString(AppSettings.values[40]);
				arch.writeString(AppSettings.values[52]);
				arch.writeString(AppSettings.values[44]);
				// A single byte in the middle of the string run, read back with readByteChar at
				// the same position.
				arch.writeByte(AppSettings.flags[135]);
				arch.writeString(AppSettings.values[139]);
				arch.writeString(AppSettings.values[56]);
				arch.writeString(AppSettings.values[57]);
				arch.writeString(AppSettings.values[58]);
				arch.writeString(AppSettings.values[60]);
				arch.writeString(AppSettings.values[61]);
				arch.writeString(AppSettings.values[62]);
				arch.writeString(AppSettings.values[64]);
				arch.writeString(AppSettings.values[65]);
				arch.writeString(AppSettings.values[66]);
				arch.writeString(AppSettings.values[68]);
				arch.writeString(AppSettings.values[69]);
				arch.writeString(AppSettings.values[70]);
				arch.writeString(AppSettings.values[72]);
				arch.writeString(AppSettings.values[73]);
				arch.writeString(AppSettings.values[74]);
				arch.writeString(AppSettings.values[76]);
				arch.writeString(AppSettings.values[77]);
				arch.writeString(AppSettings.values[78]);
				arch.writeString(AppSettings.values[80]);
				arch.writeString(AppSettings.values[81]);
				arch.writeString(AppSettings.values[82]);
				arch.writeString(AppSettings.values[84]);
				arch.writeString(AppSettings.values[85]);
				arch.writeString(AppSettings.values[86]);
				arch.writeString(AppSettings.values[88]);
				arch.writeString(AppSettings.values[89]);
				arch.writeString(AppSettings.values[90]);
				arch.writeString(AppSettings.values[95]);
				arch.writeString(AppSettings.values[92]);
				arch.writeString(AppSettings.values[93]);
				arch.writeString(AppSettings.values[94]);
				arch.writeString(AppSettings.values[100]);
				arch.writeString(AppSettings.values[97]);
				arch.writeString(AppSettings.values[98]);
				arch.writeString(AppSettings.values[99]);
				arch.writeString(AppSettings.values[105]);
				arch.writeString(AppSettings.values[102]);
				arch.writeString(AppSettings.values[103]);
				arch.writeString(AppSettings.values[104]);
				arch.writeString(AppSettings.values[110]);
				arch.writeString(AppSettings.values[107]);
				arch.writeString(AppSettings.values[108]);
				arch.writeString(AppSettings.values[109]);
				arch.writeString(AppSettings.values[115]);
				arch.writeString(AppSettings.values[112]);
				arch.writeString(AppSettings.values[113]);
				arch.writeString(AppSettings.values[114]);
				// Read back through readByteInRange with the arguments 0, 8 and 0 rather than a
				// plain byte read.
				arch.writeByte(AppSettings.soundType);
				arch.writeString(AppSettings.values[143]);
				arch.writeString(AppSettings.values[145]);
				arch.writeString(AppSettings.values[146]);
				arch.writeString(AppSettings.values[167]);
				arch.writeString(AppSettings.values[168]);
				arch.writeString(AppSettings.values[169]);
				//unused entry
				arch.writeString("");
				// Follows the placeholder, so the reader must consume that empty string before
				// index 165 lines up.
				arch.writeString(AppSettings.values[165]);
				
				//entries added in version 4
				arch.writeString(AppSettings.values[170]);
				// Read only when the archive's version byte is at least 4; older archives get
				// default values instead.
				arch.writeString(AppSettings.values[171]);
				arch.writeString(AppSettings.values[172]);
				arch.writeString(AppSettings.values[187]);
				arch.writeString(AppSettings.values[188]);
				arch.writeString(AppSettings.values[189]);
				arch.writeString(AppSettings.values[190]);
				arch.writeString(AppSettings.values[191]);
				arch.writeString(AppSettings.values[192]);
				arch.writeString(AppSettings.values[180]);
				arch.writeString(AppSettings.values[181]);
				arch.writeString(AppSettings.values[182]);
				arch.writeString(AppSettings.values[183]);
				arch.writeString(AppSettings.values[184]);
				arch.writeString(AppSettings.values[185]);
				
				//entries added in version 5
				arch.writeString(AppSettings.values[198]);
				// Read only for version 5 and above.
				arch.writeString(AppSettings.values[199]);
				arch.writeString(AppSettings.values[200]);
				
				// Two trailing empty strings end the version-5 layout.
				arch.writeString("");
				arch.writeString("");
				
			//close output
			arch.close();
			
			//copy file to archive location
			CacheFiles.copyFile(destFilename, archFilename);
			
			
		} catch(Exception e) {
			// The exception is logged and not rethrown, so the temporary file is still deleted
			// below even when the copy never happened.
			Logger.log(LaunchHelper.decodeString(""),StringDecoder.decodeString(""));
		}
		
		//cleanup local file
		CacheFiles.deleteRecursively(destFilename);
	}

	/**
	 * Restore settings from an archive file.
	 * 
	 * @param id - Archive id
	 */
	public static void restoreContacts(int id) {

		//construct file path from base dir with id in file name
		String filePath = new StringBuilder().insert(0, AppSettings.baseDir).append(StringDecoder.decodeString("")).append(LaunchHelper.decodeString("").replace(StringDecoder.decodeString(""),String.valueOf(id) )).toString();

		//clear for load
		AppSettings.flags[131]=0;
		// Both flag bytes are zeroed before the existence check, so a missing file leaves them at
		// 0 when defaults are applied.
		AppSettings.flags[135]=0;
		
		//test if file exists
		boolean empty = !(CacheFiles.fileExists(filePath));
		
		
		//do not load if does not exist
		if(empty) {
			//apply defaults
			AppSettings.applyDefaults(true);
			// Returns before any flag ints are loaded, leaving the settings to applyDefaults
			// alone.
			return;
		}

		//vars to store flags
		int[] flags={0};
		// One-element arrays keep the ints outside the try block, so the catch can reset them and
		// the loaders below receive them after a successful read.
		int[] auxFlags={0};
		
		//read data from file
		boolean failed=false;
		try {
			
			//open archive file
			BinaryReader arch = new BinaryReader(filePath);
			
			// No upper bound is checked: any value 5 or above takes the full layout, and any value
			// below 4 takes the oldest layout with defaults for everything newer.
			byte version = (byte)arch.readByteChar();

			//read flags
			AppSettings.flags[131]=(byte)arch.readByteChar();
			flags[0]=arch.readInt();
			auxFlags[0]=arch.readInt();
			
			AppSettings.values[36]=arch.readString();
			AppSettings.values[38]=arch.readString();
			AppSettings.values[42]=arch.readString();
			AppSettings.values[50]=arch.readString();
			AppSettings.values[117]=arch.readString();
			AppSettings.values[119]=arch.readString();
			AppSettings.values[120]=arch.readString();
			AppSettings.values[122]=arch.readString();
			AppSettings.values[124]=arch.readString();
			AppSettings.values[40]=arch.readString();
			AppSettings.values[52]=arch.readString();
			AppSettings.values[44]=arch.readString();
			AppSettings.flags[135]=(byte)arch.readByteChar();
			AppSettings.values[139]=arch.readString();
			AppSettings.values[56]=arch.readString();
			AppSettings.values[57]=arch.readString();
			AppSettings.values[58]=arch.readString();
			AppSettings.values[60]=arch.readString();
			AppSettings.values[61]=arch.readString();
			AppSettings.values[62]=arch.readString();
			AppSettings.values[64]=arch.readString();
			AppSettings.values[65]=arch.readString();
			AppSettings.values[66]=arch.readString();
			AppSettings.values[68]=arch.readString();
			AppSettings.values[69]=arch.readString();
			AppSettings.values[70]=arch.readString();
			AppSettings.values[72]=arch.readString();
			AppSettings.values[73]=arch.readString();
			AppSettings.values[74]=arch.readString();
			AppSettings.values[76]=arch.readString();
			AppSettings.values[77]=arch.readString();
			AppSettings.values[78]=arch.readString();
			AppSettings.values[80]=arch.readString();
			AppSettings.values[81]=arch.readString();
			AppSettings.values[82]=arch.readString();
			AppSettings.values[84]=arch.readString();
			AppSettings.values[85]=arch.readString();
			AppSettings.values[86]=arch.readString();
			AppSettings.values[88]=arch.readString();
			AppSettings.values[89]=arch.readString();
			AppSettings.values[90]=arch.readString();
			AppSettings.values[95]=arch.readString();
			AppSettings.values[92]=arch.readString();
			AppSettings.values[93]=arch.readString();
			AppSettings.values[94]=arch.readString();
			AppSettings.values[100]=arch.readString();
			AppSettings.values[97]=arch.readString();
			AppSettings.values[98]=arch.readString();
			AppSettings.values[99]=arch.readString();
			AppSettings.values[105]=arch.readString();
			AppSettings.values[102]=arch.readString();
			AppSettings.values[103]=arch.readString();
			AppSettings.values[104]=arch.readString();
			AppSettings.values[110]=arch.readString();
			AppSettings.values[107]=arch.readString();
			AppSettings.values[108]=arch.readString();
			AppSettings.values[109]=arch.readString();
			AppSettings.values[115]=arch.readString();
			AppSettings.values[112]=arch.readString();
			AppSettings.values[113]=arch.readString();
			AppSettings.values[114]=arch.readString();
			// Clamps the stored byte through readByteInRange with 0, 8 and 0 instead of taking it
			// as read.
			AppSettings.soundType=AppSettings.readByteInRange(arch,(byte)0,(byte)8,(byte)0);
			AppSettings.values[143]=arch.readString();
			AppSettings.values[145]=arch.readString();
			AppSettings.values[146]=arch.readString();
			AppSettings.values[167]=arch.readString();
			AppSettings.values[168]=arch.readString();
			AppSettings.values[169]=arch.readString();
			//skip unused entry
			arch.readString();
			AppSettings.values[165]=arch.readString();

			// Example: an archive with version byte 4 reads the fifteen version-4 strings here,
			// then takes the else branch below for indices 198 to 200.
			if(version>=4) {

				AppSettings.values[170] = arch.readString();
				AppSettings.values[171] = arch.readString();
				AppSettings.values[172] = arch.readString();
				AppSettings.values[187] = arch.readString();
				AppSettings.values[188] = arch.readString();
				AppSettings.values[189] = arch.readString();
				AppSettings.values[190] = arch.readString();
				AppSettings.values[191] = arch.readString();
				AppSettings.values[192] = arch.readString();
				AppSettings.values[180] = arch.readString();
				AppSettings.values[181] = arch.readString();
				AppSettings.values[182] = arch.readString();
				AppSettings.values[183] = arch.readString();
				AppSettings.values[184] = arch.readString();
				AppSettings.values[185] = arch.readString();

				if(version>=5) {
					
					AppSettings.values[198] = arch.readString();
					AppSettings.values[199] = arch.readString();
					AppSettings.values[200] = arch.readString();

				} else {
					
					// Version-4 archives stop before the last three entries, so 198 and 199 get
					// defaultEntry and 200 an empty string.
					AppSettings.values[198] = AppSettings.defaultEntry;
					AppSettings.values[199] = AppSettings.defaultEntry;
					AppSettings.values[200] = "";

				}
			
			} else {

				// Archives older than version 4 get the SettingsStore labels and defaults for
				// every entry added in versions 4 and 5.
				AppSettings.values[170]= SettingsStore.firstFieldLabel;
				AppSettings.values[171]= SettingsStore.secondFieldLabel;
				AppSettings.values[172]= SettingsStore.thirdFieldLabel;
				AppSettings.values[187]= AppSettings.defaultEntry;
				AppSettings.values[188]= AppSettings.defaultEntry;
				AppSettings.values[189]= AppSettings.defaultEntry;
				AppSettings.values[190]= SettingsStore.firstFieldLabel;
				AppSettings.values[191]= "";
				AppSettings.values[192]= "";
				AppSettings.values[180]= AppSettings.defaultEntry;
				AppSettings.values[181]= AppSettings.defaultEntry;
				AppSettings.values[182]= AppSettings.defaultEntry;
				AppSettings.values[183]= SettingsStore.firstFieldLabel;
				AppSettings.values[184]= "";
				AppSettings.values[185]= "";
				AppSettings.values[198]= AppSettings.defaultEntry;
				AppSettings.values[199]= AppSettings.defaultEntry;
				AppSettings.values[200] = "";
				
			}

			//close input
			arch.close();
		} catch(Exception e) {
			// A failure partway through, such as a truncated file, leaves the entries read so far
			// in place; they are then replaced by applyDefaults below.
			flags[0] = 0;
			auxFlags[0]=0;
			failed=true;
		}
		
		if(failed) {
			// On failure, defaults are applied and the error is logged; the zeroed flag ints are
			// never passed to the loaders.
			AppSettings.applyDefaults(true);
			Logger.log(LaunchHelper.decodeString(""),StringDecoder.decodeString(""));
			return;
		}
		
		//load flags
		AppSettings.loadFlagsFromInts(flags);
		// Reached only after a complete read, so the two ints are applied only when every field
		// before them parsed.
		AppSettings.readFlagsInto(auxFlags);

	}
}
