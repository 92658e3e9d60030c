package com.dalleno.android.touchcontact;

import com.dalleno.android.czlibrary.util.StringCodec;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import com.dalleno.android.czlibrary.util.TextCodec;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

final class ScreenRenderer {
    private static boolean sourceScaled;
    private static boolean pendingHeader;
    private static float scaleFactor;
    private static boolean scaleEnabled;
    private static float altScaleFactor;
    private static boolean altScaleEnabled;
    static String[] mirrorUrlSuffixes = {TextCodec.decode(""),
            StringCodec.xorDecode((Object) ""),
            TextCodec.decode("")};
    private static Rect srcRect = new Rect();
    private static Rect dstRect = new Rect();

    static void drawEntryList(byte mode, CommandType type, List list, LockHandle lockHandle) {
        if (DbSession.isDisabled) {
            return;
        }
        int offset = ContactStore.getOffset(CommandType.MAIN);
        int viewHeight = ContactStore.getViewHeight();
        int[] position = {0, 0, 0};
        locateRowIndex(CommandType.MAIN, list, offset, position);
        int index = position[0];
        int slotIndex = position[1];
        int y = position[2];
        int lastBottom = y % SlotState.SLOT_SIZE;
        short indentX = SkinLoader.origins[8][0];
        int sourceX;
        int shift;
        int itemWidth;
        int separatorWidth;
        if (mode == 2) {
            separatorWidth = ContactStore.cellSize.width;
            itemWidth = ContactStore.itemSize.width;
            sourceX = 0;
            shift = 0;
        } else {
            separatorWidth = ContactStore.cellSize.width - ContactStore.indentSize.width;
            itemWidth = ContactStore.itemSize.width - ContactStore.indentSize.width;
            if (indentX == 0) {
                sourceX = ContactStore.indentSize.width;
                shift = ContactStore.indentSize.width * -1;
            } else {
                sourceX = 0;
                shift = 0;
            }
        }
        byte nameAlign = SkinLoader.alignments[5];
        int nameX = SkinLoader.anchorX[5] + shift;
        short nameY = SkinLoader.positions[5][1];
        int labelX = SkinLoader.anchorX[6] + shift;
        short labelY = SkinLoader.positions[6][1];
        int separatorTextX = SkinLoader.anchorX[7] + shift;
        short separatorTextY = SkinLoader.positions[7][1];
        int nameLeft = SkinLoader.positions[5][0] + shift;
        int labelLeft = SkinLoader.positions[6][0] + shift;
        char nameWidth = SkinLoader.widths[5];
        char labelWidth = SkinLoader.widths[6];
        char nameHeight = SkinLoader.heights[5];
        char labelHeight = SkinLoader.heights[6];
        int statusX = SkinLoader.firstLayout.values[0] + shift;
        short statusY = SkinLoader.firstLayout.values[1];
        if (indentX > 0) {
            statusX -= ContactStore.indentSize.width;
        }
        Rgb nameColor = new Rgb(0);
        Rgb labelColor = new Rgb(0);
        Rgb normalNameColor = new Rgb(SkinLoader.colors[5].color);
        Rgb normalLabelColor = new Rgb(SkinLoader.colors[6].color);
        Rgb activeNameColor = new Rgb(SkinLoader.borderColors[5].color);
        Rgb activeLabelColor = new Rgb(SkinLoader.borderColors[6].color);
        SlotState slot = (SlotState) DbSession.slots.get(slotIndex);
        Rect rect = new Rect();
        int columnOffset = resolveColumnOffset(mode, CommandType.MAIN);
        int columnWidth;
        if (columnOffset >= 0) {
            viewHeight += (offset + y) * -1;
            offset = 0;
            columnWidth = 0;
            y = 0;
        } else {
            columnWidth = ContactStore.contentSize.width;
            columnOffset = 0;
        }
        int slotX = slot.column * columnWidth + columnOffset;
        int nameTextX = nameX + slotX;
        int labelTextX = labelX + slotX;
        int separatorX = separatorTextX + slotX;
        int nameRectX = nameLeft + slotX;
        int labelRectX = labelLeft + slotX;
        int statusIconX = statusX + slotX;
        Canvas canvas = ContactStore.mainCanvas;
        int slotStart = slot.firstPos;
        ItemState current = (ItemState) ContactStore.itemStates.get(DbSession.currentIndex);
        String searchName = current.getSearchName().replace(StringTable.STRIP_A, "");
        String parentName;
        if (ContactStore.selectedDepth > '\0' && current.path.size() > 1) {
            parentName = ((ItemState) ContactStore.itemStates.get(((Character) current.path.get(current.path.size() - 1)).charValue())).getSearchName().replace(StringTable.STRIP_A, "");
        } else {
            parentName = null;
        }
        short photoFrameX = SkinLoader.margins[0];
        short photoFrameY = SkinLoader.margins[1];
        int photoX = photoFrameX + SkinLoader.offsets[0];
        int photoY = photoFrameY + SkinLoader.offsets[1];
        boolean showPhotos = HighFlagReader.readHighFlag() == 1;
        int size = list.size();
        while (index < size) {
            IntervalItem item = (IntervalItem) list.get(index);
            ContactRecord4 record = (ContactRecord4) ContactStore.contactRecords.get(item.recordIndex);
            // Check if we need a new slot (wrap around)
            if (y % SlotState.SLOT_SIZE < lastBottom) {
                slotIndex++;
                slot.firstPos = slotStart;
                if (DbSession.slots.size() <= slotIndex) {
                    ThumbnailCache.loadVisible(type, 0, (byte) 0);
                    DbSession.slots.add(new SlotState(((SlotState) DbSession.slots.get(0)).column));
                    slotIndex--;
                    DbSession.slots.remove(0);
                }
                slot = (SlotState) DbSession.slots.get(slotIndex);
                slotStart = slot.firstPos;
                slotX = slot.column * columnWidth + columnOffset;
                nameTextX = nameX + slotX;
                labelTextX = labelX + slotX;
                separatorX = separatorTextX + slotX;
                labelRectX = labelLeft + slotX;
                statusIconX = statusX + slotX;
                nameRectX = nameLeft + slotX;
            }
            int localY = y % SlotState.SLOT_SIZE;
            int nextY;
            if (item.kind == 1) {
                // Separator row
                if (y < slot.firstPos || slot.lastPos <= y) {
                    drawBitmapRegion(canvas, slotX, localY, separatorWidth, ContactStore.cellSize.height, ContactStore.checkBitmap, sourceX, 0);
                    drawStyledText(canvas, SkinLoader.frames[1], false, SkinLoader.paints[7].getColor(), separatorX, localY + separatorTextY, item.label, null, SkinLoader.paints[7]);
                }
                nextY = ContactStore.cellSize.height + y;
                lastBottom = ContactStore.cellSize.height + localY;
            } else {
                // Regular contact entry
                drawRow: {
                    if (y < slot.firstPos || slot.lastPos <= y || item.isSelected() != item.isDrawnSelected()) {
                        // Save the photo area of a row that is already on screen
                        boolean photoSaved;
                        if (slot.firstPos >= 0 && y >= slot.firstPos && slot.lastPos > y) {
                            if (showPhotos && record.isHidden() && item.isPhotoDrawn()) {
                                drawBitmapRegion(ContactStore.shadowCanvas, 0, 0, ContactStore.photoSize.width, ContactStore.photoSize.height, ContactStore.frameBitmap, slotX + photoX, localY + photoY);
                                photoSaved = true;
                            } else {
                                photoSaved = false;
                            }
                        } else {
                            item.setPhotoDrawn(false);
                            photoSaved = false;
                        }
                        // Background: selected / highlight / normal
                        if (item.isSelected()) {
                            drawBitmapRegion(canvas, slotX, localY, itemWidth, ContactStore.itemSize.height, ContactStore.selectedBg, sourceX, 0);
                            item.setDrawnSelected(true);
                            nameColor.copyFrom(activeNameColor);
                            labelColor.copyFrom(activeLabelColor);
                        } else {
                            boolean starred = record.isMarked();
                            int rowHeight = ContactStore.itemSize.height;
                            if (starred) {
                                drawBitmapRegion(canvas, slotX, localY, itemWidth, rowHeight, ContactStore.highlightBg, sourceX, 0);
                                item.setDrawnSelected(false);
                                nameColor.copyFrom(activeNameColor);
                                labelColor.copyFrom(activeLabelColor);
                            } else {
                                drawBitmapRegion(canvas, slotX, localY, itemWidth, rowHeight, ContactStore.normalBg, sourceX, 0);
                                item.setDrawnSelected(false);
                                nameColor.copyFrom(normalNameColor);
                                labelColor.copyFrom(normalLabelColor);
                            }
                        }
                        // Draw name
                        SkinLoader.paints[5].setColor(nameColor.color);
                        int nameBaseline = localY + nameY;
                        int nameTop;
                        if ((nameAlign & 8) == 8) {
                            nameTop = nameBaseline - nameHeight;
                        } else {
                            nameTop = nameBaseline;
                        }
                        rect.set(nameRectX, nameTop, nameRectX + nameWidth, nameTop + nameHeight);
                        drawClippedText(canvas, (byte) 5, nameTextX, nameBaseline, rect, record.name, record.name.length());
                        // Draw secondary label
                        String label;
                        if (item.label == null) {
                            label = ContactStore.buildLabel(record, searchName, parentName);
                        } else {
                            label = item.label;
                        }
                        if (label.length() > 0) {
                            SkinLoader.paints[6].setColor(labelColor.color);
                            int labelBaseline = localY + labelY;
                            rect.set(labelRectX, labelBaseline, labelRectX + labelWidth, labelBaseline + labelHeight);
                            drawClippedText(canvas, (byte) 6, labelTextX, labelBaseline, rect, label, label.length());
                        }
                        // Draw photo thumbnail
                        if (showPhotos) {
                            int photoLeft = slotX + photoX;
                            int photoTop = localY + photoY;
                            CacheEntry2 entry;
                            if (!photoSaved) {
                                if (record.isHidden()) {
                                    entry = ThumbnailCache.getCacheEntry(record.timestamp);
                                    if (entry == null) {
                                        Bitmap bitmap = ThumbnailCache.getCachedBitmap(record.timestamp);
                                        if (bitmap == null) {
                                            drawBitmapRegion(canvas, photoLeft, photoTop, ContactStore.photoSize.width, ContactStore.photoSize.height, ContactStore.placeholderBitmap, 0, 0);
                                        } else {
                                            int width = bitmap.getWidth();
                                            int height = bitmap.getHeight();
                                            if (width != ContactStore.photoSize.width || height != ContactStore.photoSize.height) {
                                                drawBitmapRegion(canvas, photoLeft, photoTop, ContactStore.photoSize.width, ContactStore.photoSize.height, ContactStore.fallbackPhoto, 0, 0);
                                            }
                                            photoLeft += (ContactStore.photoSize.width - width) / 2;
                                            photoTop += (ContactStore.photoSize.height - height) / 2;
                                            drawBitmapRegion(canvas, photoLeft, photoTop, width, height, bitmap, 0, 0);
                                            item.setPhotoDrawn(true);
                                        }
                                    } else if (!entry.drawOnTop) {
                                        drawBitmapRegion(canvas, photoLeft, photoTop, ContactStore.photoSize.width, ContactStore.photoSize.height, ThumbnailCache.drawBitmap, entry.shortA, entry.shortB);
                                        item.setPhotoDrawn(true);
                                    }
                                } else {
                                    drawBitmapRegion(canvas, photoLeft, photoTop, ContactStore.photoSize.width, ContactStore.photoSize.height, ContactStore.placeholderBitmap, 0, 0);
                                    entry = null;
                                }
                            } else {
                                entry = null;
                            }
                            // Photo frame
                            drawBitmapRegion(canvas, slotX + photoFrameX, localY + photoFrameY, ContactStore.menuIconSize.width, ContactStore.menuIconSize.height, ContactStore.badgeBitmap, 0, 0);
                            if (photoSaved) {
                                drawBitmapRegion(canvas, photoLeft, photoTop, ContactStore.photoSize.width, ContactStore.photoSize.height, ContactStore.checkedBitmap, 0, 0);
                            } else if (entry != null && entry.drawOnTop) {
                                drawBitmapRegion(canvas, photoLeft, photoTop, ContactStore.photoSize.width, ContactStore.photoSize.height, ThumbnailCache.drawBitmap, entry.shortA, entry.shortB);
                                item.setPhotoDrawn(true);
                            }
                        }
                        // Draw status icon
                        if (SettingsLoader.cacheState == 1) {
                            byte status = record.kind;
                            Bitmap icon;
                            pickIcon: {
                                if (status != 2) {
                                    if (status == 3) {
                                        icon = ContactStore.iconA;
                                        break pickIcon;
                                    }
                                    if (status != 4) {
                                        if (status != 5) {
                                            break drawRow;
                                        }
                                        icon = ContactStore.iconB;
                                        break pickIcon;
                                    }
                                }
                                icon = ContactStore.iconC;
                            }
                            drawBitmapRegion(canvas, statusIconX, localY + statusY, ContactStore.iconSize.width, ContactStore.iconSize.height, icon, 0, 0);
                        }
                    }
                }
                nextY = ContactStore.itemSize.height + y;
                lastBottom = ContactStore.itemSize.height + localY;
            }
            // Update slot range
            if (slot.localTop < 0 || localY < slot.localTop) {
                slot.localTop = localY;
                slotStart = y;
            }
            if (slot.localBottom < lastBottom) {
                slot.localBottom = lastBottom;
                slot.lastPos = nextY;
            }
            if (nextY + offset >= viewHeight) {
                y = nextY;
                break;
            }
            index++;
            y = nextY;
        }
        slot.firstPos = slotStart;
        if (index >= size) {
            int nextY;
            for (; y + offset < viewHeight; y = nextY) {
                if (y % SlotState.SLOT_SIZE < lastBottom) {
                    int slotCount = DbSession.slots.size();
                    slotIndex++;
                    if (slotCount <= slotIndex) {
                        ThumbnailCache.loadVisible(type, 0, (byte) 0);
                        DbSession.slots.add(new SlotState(((SlotState) DbSession.slots.get(0)).column));
                        slotIndex--;
                        DbSession.slots.remove(0);
                    }
                    slot = (SlotState) DbSession.slots.get(slotIndex);
                    slotX = slot.column * columnWidth + columnOffset;
                }
                int localY = y % SlotState.SLOT_SIZE;
                if (y < slot.firstPos || slot.lastPos <= y) {
                    drawBitmapRegion(canvas, slotX, localY, ContactStore.spacerSize.width, ContactStore.spacerSize.height, ContactStore.emptyBitmap, sourceX, 0);
                }
                nextY = ContactStore.spacerSize.height + y;
                lastBottom = localY + ContactStore.spacerSize.height;
                if (slot.localTop < 0) {
                    slot.localTop = localY;
                    slot.firstPos = y;
                }
                if (slot.localBottom < lastBottom) {
                    slot.localBottom = lastBottom;
                    slot.lastPos = nextY;
                }
            }
        }
        drawColumnRows(CommandType.MAIN, mode, lockHandle);
    }

    static int resolveColumnOffset(byte mode, CommandType type) {
        if (mode == 2) {
            CommandType current = ContactStore.getMode();
            CommandType resolved = current == CommandType.UNSET ? ContactStore.getDefaultMode() : current;
            switch (resolved) {
                case ACCOUNTS:
                    if (type == CommandType.MAIN) {
                        return ContactStore.getSlotOffset(0);
                    }
                    return ContactStore.getSlotOffset(1);
                case ACCOUNT_LIST:
                    if (type == CommandType.FAVORITE) {
                        return ContactStore.getSlotOffset(0);
                    }
                    return ContactStore.getSlotOffset(1);
                case TAGS:
                    if (type == CommandType.GROUP) {
                        return ContactStore.getSlotOffset(0);
                    }
                    return ContactStore.getSlotOffset(1);
                case EMAIL:
                case PHONE:
                    if (type == CommandType.SETTINGS) {
                        return ContactStore.getSlotOffset(1);
                    }
                    return ContactStore.getSlotOffset(0);
                case ADDRESS:
                    if (type == CommandType.FAVORITE) {
                        return ContactStore.getSlotOffset(0);
                    }
                    return ContactStore.getSlotOffset(1);
                case NOTES:
                    if (type == CommandType.DETAIL) {
                        return ContactStore.getSlotOffset(1);
                    }
                    return ContactStore.getSlotOffset(0);
                default:
                    return -1;
            }
        }
        return -1;
    }

    static int computeScrollOffset(CommandType type, List list) {
        int offset = ContactStore.getOffset(type);
        int start = ContactStore.getStart(type);
        int sectionSize = ContactStore.getSectionSize(type);
        int result = 0;
        if (offset < 0) {
            int found = ContactStore.findIndex(type, start, sectionSize);
            if (found < 0) {
                found = 0;
            }
            if (list.size() > 0) {
                return sectionSize - offset - ((ItemState2) list.get(found)).index;
            }
        } else if (offset > 0) {
            result = offset * -1;
        }
        return result;
    }

    private static Bitmap iconForCode(byte code) {
        if (code >= 31) {
            switch (code) {
                case 50: return ContactStore.iconSet[3];
                case 51: return ContactStore.iconSet[5];
                case 52: return ContactStore.iconSet[6];
                default: return null;
            }
        }
        if (12 <= code && code <= 22 || code == 30) {
            return ContactStore.iconSet[12];
        }
        return ContactStore.iconSet[code];
    }

    static void drawItemList(byte mode, CommandType type, List list, LockHandle lockHandle) {
        CommandType listType = type;
        if (DbSession.isDisabled) {
            return;
        }
        if (type == CommandType.MAIN) {
            listType = CommandType.FAVORITE;
        }
        short indentX = SkinLoader.origins[8][0];
        int itemWidth;
        int sourceX;
        int shift;
        int separatorWidth;
        if (mode != 2) {
            separatorWidth = ContactStore.cellSize.width - ContactStore.indentSize.width;
            itemWidth = ContactStore.itemSize.width - ContactStore.indentSize.width;
            if (indentX == 0) {
                sourceX = ContactStore.indentSize.width;
                shift = ContactStore.indentSize.width * -1;
            } else {
                sourceX = 0;
                shift = 0;
            }
        } else {
            separatorWidth = ContactStore.cellSize.width;
            itemWidth = ContactStore.itemSize.width;
            sourceX = 0;
            shift = 0;
        }
        int offset = ContactStore.getOffset(listType);
        int viewHeight = ContactStore.getViewHeight();
        int nameX = SkinLoader.anchorX[15] + shift;
        short nameY = SkinLoader.positions[15][1];
        byte nameAlign = SkinLoader.alignments[15];
        char nameHeight = SkinLoader.heights[15];
        int nameLeft = SkinLoader.positions[15][0] + shift;
        int nameRight = SkinLoader.widths[15] + nameLeft;
        Paint activePaint = new Paint(SkinLoader.paints[15]);
        activePaint.setColor(SkinLoader.borderColors[15].color);
        int separatorTextX = SkinLoader.anchorX[7] + shift;
        short separatorTextY = SkinLoader.positions[7][1];
        Paint separatorPaint = new Paint(SkinLoader.paints[7]);
        short avatarX = SkinLoader.origins[28][0];
        short avatarY = SkinLoader.origins[28][1];
        short avatarNameX = SkinLoader.positions[28][0];
        short avatarNameY = SkinLoader.positions[28][1];
        int[] position = {0, 0, 0};
        locateRowIndex(listType, list, offset, position);
        int index = position[0];
        int slotIndex = position[1];
        int y = position[2];
        int lastBottom = y % SlotState.SLOT_SIZE;
        int slotStart = ((SlotState) DbSession.slots.get(slotIndex)).firstPos;
        Rect rect = new Rect();
        SlotState slot = (SlotState) DbSession.slots.get(slotIndex);
        int columnOffset;
        if (type == CommandType.MAIN) {
            columnOffset = resolveColumnOffset(mode, CommandType.COMBINED);
        } else {
            columnOffset = resolveColumnOffset(mode, type);
        }
        int columnWidth;
        if (columnOffset >= 0) {
            viewHeight += (offset + y) * -1;
            y = 0;
            columnWidth = 0;
            offset = 0;
        } else {
            columnWidth = ContactStore.contentSize.width;
            columnOffset = 0;
        }
        int slotX = slot.column * columnWidth + columnOffset;
        int nameRectX = nameLeft + slotX;
        int separatorX = separatorTextX + slotX;
        Canvas canvas = ContactStore.mainCanvas;
        int size = list.size();
        int nameTextX = nameX + slotX;
        int nameRectRight = nameRight + slotX;
        int avatarNameLeft = avatarNameX + slotX;
        int avatarLeft = avatarX + slotX;
        for (; index < size; index++) {
            ItemState item = (ItemState) list.get(index);
            if (item.index >= 0) {
                if (y % SlotState.SLOT_SIZE < lastBottom) {
                    slotIndex++;
                    slot.firstPos = slotStart;
                    if (DbSession.slots.size() <= slotIndex) {
                        SlotState newSlot = new SlotState(((SlotState) DbSession.slots.get(0)).column);
                        DbSession.slots.add(newSlot);
                        slotIndex--;
                        DbSession.slots.remove(0);
                    }
                    slot = (SlotState) DbSession.slots.get(slotIndex);
                    slotStart = slot.firstPos;
                    slotX = slot.column * columnWidth + columnOffset;
                    nameRectX = nameLeft + slotX;
                    separatorX = separatorTextX + slotX;
                    avatarLeft = avatarX + slotX;
                    avatarNameLeft = avatarNameX + slotX;
                    nameRectRight = nameRight + slotX;
                    nameTextX = nameX + slotX;
                }
                int localY = y % SlotState.SLOT_SIZE;
                int rowY;
                if (item.kind <= 1) {
                    if (y >= slot.firstPos && slot.lastPos > y) {
                        rowY = y;
                    } else {
                        int rowHeight = ContactStore.cellSize.height;
                        Bitmap bitmap = ContactStore.checkBitmap;
                        rowY = y;
                        drawBitmapRegion(canvas, slotX, localY, separatorWidth, rowHeight, bitmap, sourceX, 0);
                        drawStyledText(canvas, SkinLoader.frames[1], false, separatorPaint.getColor(), separatorX, localY + separatorTextY, item.name, null, separatorPaint);
                    }
                    y = rowY + ContactStore.cellSize.height;
                    lastBottom = ContactStore.cellSize.height + localY;
                } else {
                    rowY = y;
                    if (rowY < slot.firstPos || slot.lastPos <= rowY || item.isSelected() != item.isDrawnSelected()) {
                        Paint paint;
                        if (item.isSelected()) {
                            drawBitmapRegion(canvas, slotX, localY, itemWidth, ContactStore.itemSize.height, ContactStore.selectedBg, sourceX, 0);
                            item.setDrawnSelected(true);
                            paint = activePaint;
                        } else if (!item.isHighlighted() || item.path.size() <= ContactStore.selectedDepth && !ContactStore.hasExtraName((ItemState) item)) {
                            drawBitmapRegion(canvas, slotX, localY, itemWidth, ContactStore.itemSize.height, ContactStore.normalBg, sourceX, 0);
                            item.setDrawnSelected(false);
                            paint = SkinLoader.paints[15];
                        } else {
                            drawBitmapRegion(canvas, slotX, localY, itemWidth, ContactStore.itemSize.height, ContactStore.highlightBg, sourceX, 0);
                            item.setDrawnSelected(false);
                            paint = activePaint;
                        }
                        int baseline = localY + nameY;
                        int top;
                        if ((nameAlign & 8) == 8) {
                            top = baseline - nameHeight;
                        } else {
                            top = baseline;
                        }
                        if (ContactStore.usesLargeLayout()) {
                            // Avatar + detail-style layout
                            String name;
                            if (item.linkedIndex > 0) {
                                Bitmap avatar;
                                if (SettingsLoader.iconMode() != 1 || !ContactSyncHelper.accountExists(item.accountName, SettingsLoader.lastQuery, SettingsLoader.cachedKey) || (avatar = ContactSyncHelper.getCachedIcon(AppKeys.tertiaryKey)) == null) {
                                    avatar = ContactSyncHelper.getIconOrDefault(item.iconKey);
                                }
                                if (avatar != null) {
                                    drawBitmapRegion(canvas, avatarLeft, avatarY + localY, avatar.getWidth(), avatar.getHeight(), avatar, 0, 0);
                                }
                                rect.set(avatarNameLeft, avatarNameY + localY, 0, 0);
                                name = item.name;
                            } else {
                                rect.set(avatarLeft, avatarNameY + localY, 0, 0);
                                name = item.name;
                            }
                            rect.set(rect.left, rect.top, SkinLoader.widths[28] + rect.left, SkinLoader.heights[28] + rect.top);
                            drawPaintClippedText(canvas, paint, rect.left, rect.top, rect, name, name.length());
                        } else {
                            rect.set(nameRectX, top, nameRectRight, top + nameHeight);
                            String text = item.kind != 3 && item.kind != 7 || ((Character) item.path.get(0)).charValue() <= '\0' ? item.getTitle()
                                    : new StringBuilder().insert(0, item.getTitle()).append(StringCodec.xorDecode((Object) ""))
                                    .append((int) ((Character) item.path.get(0)).charValue())
                                    .append(TextCodec.decode("")).toString();
                            drawPaintClippedText(canvas, paint, nameTextX, baseline, rect, text, text.length());
                        }
                    }
                    y = ContactStore.itemSize.height + rowY;
                    lastBottom = ContactStore.itemSize.height + localY;
                }
                if (slot.localTop < 0 || localY < slot.localTop) {
                    slot.localTop = localY;
                    slotStart = rowY;
                }
                if (slot.localBottom < lastBottom) {
                    slot.localBottom = lastBottom;
                    slot.lastPos = y;
                }
                if (y + offset >= viewHeight) {
                    break;
                }
            }
        }
        slot.firstPos = slotStart;
        if (index >= list.size()) {
            while (true) {
                int rowY = y;
                if (rowY + offset >= viewHeight) {
                    break;
                }
                if (rowY % SlotState.SLOT_SIZE < lastBottom) {
                    int slotCount = DbSession.slots.size();
                    slotIndex++;
                    if (slotCount <= slotIndex) {
                        SlotState newSlot = new SlotState(((SlotState) DbSession.slots.get(0)).column);
                        DbSession.slots.add(newSlot);
                        slotIndex--;
                        DbSession.slots.remove(0);
                    }
                    slot = (SlotState) DbSession.slots.get(slotIndex);
                    slotX = slot.column * columnWidth + columnOffset;
                }
                int localY = rowY % SlotState.SLOT_SIZE;
                if (rowY < slot.firstPos || slot.lastPos <= rowY) {
                    drawBitmapRegion(canvas, slotX, localY, ContactStore.spacerSize.width, ContactStore.spacerSize.height, ContactStore.emptyBitmap, sourceX, 0);
                }
                y = rowY + ContactStore.spacerSize.height;
                lastBottom = localY + ContactStore.spacerSize.height;
                if (slot.localTop < 0) {
                    slot.localTop = localY;
                    slot.firstPos = rowY;
                }
                if (slot.localBottom < lastBottom) {
                    slot.localBottom = lastBottom;
                    slot.lastPos = y;
                }
            }
        }
        if (type == CommandType.MAIN) {
            drawColumnRows(CommandType.COMBINED, mode, lockHandle);
            return;
        }
        drawColumnRows(type, mode, lockHandle);
    }

    private static void drawSeparator(int x) {
        int left = x + SkinLoader.origins[2][0];
        drawBitmapRegion(ContactStore.headerCanvas, left, 0, ContactStore.sepSize.width, ContactStore.sepSize.height, ContactStore.separatorBitmap, 0, 0);
    }

    // Fills a strip of a slot with the repeating background tile
    private static void drawRepeatedRow(int y, int localY, int height, int slotIndex) {
        int size = ContactStore.sortedEntries.size();
        int step = 0;
        if (size > 0) {
            y -= ((SortableEntry) ContactStore.sortedEntries.get(0)).top - ContactStore.getSectionSize(CommandType.SETTINGS) + 1;
        }
        Canvas canvas = ContactStore.mainCanvas;
        int x = ((SlotState) DbSession.slots.get(slotIndex)).column * ContactStore.contentSize.width;
        int drawn = 0;
        do {
            localY += step;
            y = (y + step) % ContactStore.tileSize.height;
            step = ContactStore.tileSize.height - y;
            int remaining = height - drawn;
            if (step > remaining) {
                step = remaining;
            }
            drawBitmapRegion(canvas, x, localY, ContactStore.tileSize.width, step, ContactStore.tileBitmap, 0, y);
            drawn += step;
        } while (drawn < height);
    }

    static void drawClippedText(Canvas canvas, byte style, int x, int y, Rect rect, String text, int length) {
        int width = rect.width();
        int canvasWidth = canvas.getWidth();
        int available = rect.right > canvasWidth ? width - (rect.right - canvasWidth) : width;
        Paint paint = SkinLoader.paints[style];
        canvas.drawText(text, 0, paint.breakText(text, true, available, null), x, y, paint);
    }

    static void drawTextAt(Canvas canvas, byte style, int x, int y, String text, int length) {
        canvas.drawText(text, 0, length, x, y, SkinLoader.paints[style]);
    }

    static void drawSpacer(Canvas canvas, int x, int y, int width, int height) {
        if (height <= 0) {
            return;
        }
        drawBitmapRegion(canvas, x, y, width, height > ContactStore.spacerSize.height ? ContactStore.spacerSize.height : height, ContactStore.emptyBitmap, 0, 0);
    }

    static void drawBitmapRegion(Canvas canvas, int x, int y, int width, int height, Bitmap bitmap, int srcX, int srcY) {
        if (canvas != null && bitmap != null) {
            srcRect.set(srcX, srcY, srcX + width, srcY + height);
            dstRect.set(x, y, width + x, height + y);
            canvas.drawBitmap(bitmap, srcRect, dstRect, null);
        }
    }

    static void drawBitmapAt(Canvas canvas, int x, int y, Bitmap bitmap) {
        if (canvas != null && bitmap != null) {
            canvas.drawBitmap(bitmap, x, y, null);
        }
    }

    private static void drawTextWithinColumn(Canvas canvas, int x, int y, String text, byte style, int shift) {
        float measureText = SkinLoader.paints[style].measureText(text);
        if ((SkinLoader.alignments[style] & 6) == 6 && SkinLoader.widths[style] < measureText) {
            Paint paint = new Paint(SkinLoader.paints[style]);
            paint.setTextAlign(Paint.Align.LEFT);
            int left = SkinLoader.positions[style][0] + x;
            int baseline = y + SkinLoader.positions[style][1];
            int textX;
            drawPaintClippedText(canvas, paint, textX = shift + left, baseline, new Rect(textX, baseline, SkinLoader.widths[style] + textX, SkinLoader.heights[style] + baseline), text, text.length());
            return;
        }
        drawTextAt(canvas, style, shift + x + SkinLoader.anchorX[style], y + SkinLoader.positions[style][1], text, text.length());
    }

    static void drawPaintClippedText(Canvas canvas, Paint paint, int x, int y, Rect rect, String text, int length) {
        int width = rect.width();
        int canvasWidth = canvas.getWidth();
        canvas.drawText(text, 0,
                paint.breakText(text, true, rect.right > canvasWidth ? width - (rect.right - canvasWidth) : width, null), x, y,
                paint);
    }

    static void drawPaintText(Canvas canvas, Paint paint, int x, int y, String text, int length) {
        canvas.drawText(text, 0, length, x, y, paint);
    }

    static void drawOverlay(Canvas canvas, Rect rect) {
        fillRectWithColor(canvas, rect, 0);
    }

    static void fillRectWithColor(Canvas canvas, Rect rect, int color) {
        Paint paint = new Paint();
        paint.setColor(color);
        canvas.drawRect(rect.left, rect.top, rect.right, rect.bottom, paint);
    }

    static void drawStyledText(Canvas canvas, ContactBinding frame, boolean z, int color, int x, int y, String text, Rect rect, Paint paint) {
        Paint paint2 = new Paint(paint);
        if (frame == null) {
            paint2.setColor(color);
            if (rect != null) {
                drawPaintClippedText(canvas, paint2, x, y, rect, text, text.length());
                return;
            }
            drawPaintText(canvas, paint2, x, y, text, text.length());
            return;
        }
        byte kind = frame.kind;
        if (kind == 1 || kind == 2) {
            // Shadow copy above or below the text
            int shadowY = frame.kind == 1 ? y - DbSession.shadowOffset : DbSession.shadowOffset + y;
            paint2.setColor((z ? frame.name : frame.phone).color);
            if (rect != null) {
                drawPaintClippedText(canvas, paint2, x, shadowY, rect, text, text.length());
            } else {
                drawPaintText(canvas, paint2, x, shadowY, text, text.length());
            }
        }
        paint2.setColor(color);
        if (rect != null) {
            drawPaintClippedText(canvas, paint2, x, y, rect, text, text.length());
            return;
        }
        drawPaintText(canvas, paint2, x, y, text, text.length());
    }

    private static void drawLabel(Canvas canvas, String text, byte align, int shift) {
        byte side;
        if (align == 3) {
            side = 1;
        } else {
            side = align;
        }
        Paint paint = new Paint(SkinLoader.paints[0]);
        short baseline = SkinLoader.positions[0][1];
        Rect rect = new Rect(SkinLoader.origins[0][0], SkinLoader.origins[0][1], ContactStore.titleBarSize.width, ContactStore.titleBarSize.height);
        int textX;
        if ((SkinLoader.alignments[0] & 6) == 6) {
            float measureText = SkinLoader.paints[0].measureText(text);
            int edge;
            if (side != 1) {
                if (side != 2) {
                    textX = ContactStore.x;
                } else {
                    edge = ContactStore.titleBarSize.width - SkinLoader.origins[side][0];
                    textX = edge + ContactStore.x;
                }
            } else {
                edge = SkinLoader.origins[1][0] + ContactStore.backButtonSize.width;
                textX = edge + ContactStore.x;
            }
            if (textX + measureText / 2.0F > SkinLoader.anchorX[0]) {
                paint.setTextAlign(Paint.Align.LEFT);
                if (align == 3) {
                    rect.right = SkinLoader.origins[2][0] - ContactStore.x;
                } else if (side == 2) {
                    int right = ContactStore.titleBarSize.width - (textX + (int) measureText);
                    textX = right < ContactStore.x ? ContactStore.x : right;
                    rect.right = SkinLoader.origins[side][0] - ContactStore.x;
                }
            } else {
                textX = SkinLoader.anchorX[0];
            }
        } else {
            textX = SkinLoader.anchorX[0];
        }
        drawStyledText(canvas, SkinLoader.frames[0], false, SkinLoader.paints[0].getColor(), shift + textX, baseline, text, rect, paint);
    }

    private static void drawColumnRows(CommandType type, byte mode, LockHandle lockHandle) {
        int viewHeight = ContactStore.getViewHeight();
        int width = ContactStore.getViewWidth();
        ContactStore.getOffset(type);
        int sectionTop;
        int offset;
        if (type == CommandType.COMBINED) {
            sectionTop = ContactStore.getSectionSize(CommandType.FAVORITE);
            offset = ContactStore.getOffset(CommandType.FAVORITE);
        } else {
            sectionTop = ContactStore.getSectionSize(type);
            offset = ContactStore.getOffset(type);
        }
        int scrolled = -offset;
        SlotState first = (SlotState) DbSession.slots.get(0);
        boolean firstSlot = true;
        int slotIndex;
        if (offset <= 0 && (scrolled < first.firstPos || first.lastPos <= scrolled)) {
            DbSession.slots.get(1);
            slotIndex = 1;
        } else {
            slotIndex = 0;
        }
        if (resolveColumnOffset(mode, type) >= 0) {
            return;
        }
        Canvas canvas = ContactStore.headerCanvas;
        int left;
        if (mode != 2) {
            switch (type) {
                case MAIN:
                case DETAIL:
                case GROUP:
                case FAVORITE:
                case INFO:
                case HOME:
                case CURRENT:
                    width -= ContactStore.indentSize.width;
                    if (SkinLoader.origins[8][0] == 0) {
                        left = ContactStore.indentSize.width;
                        break;
                    }
                    left = 0;
                    break;
                default:
                    left = 0;
                    break;
            }
        } else {
            left = 0;
        }
        int drawn = 0;
        int destY = sectionTop;
        for (; slotIndex < DbSession.slots.size(); slotIndex++) {
            SlotState slot = (SlotState) DbSession.slots.get(slotIndex);
            destY += drawn;
            if (destY >= viewHeight + sectionTop) {
                break;
            }
            int srcX = slot.column * ContactStore.contentSize.width;
            int srcY;
            if (firstSlot) {
                srcY = scrolled >= slot.firstPos - slot.localTop + SlotState.SLOT_SIZE ? scrolled % SlotState.SLOT_SIZE + SlotState.SLOT_SIZE : scrolled % SlotState.SLOT_SIZE;
                firstSlot = false;
            } else {
                srcY = slot.localTop;
            }
            drawn = slot.localBottom - srcY + drawn > viewHeight ? viewHeight - drawn : slot.localBottom - srcY;
            if (drawn > 0) {
                int dstY;
                int height;
                Bitmap bitmap;
                if (srcY < 0) {
                    if (type == CommandType.SETTINGS) {
                        int filled = 0;
                        do {
                            int part = (offset - filled) % ContactStore.tileSize.height;
                            if (part == 0) {
                                part = ContactStore.tileSize.height;
                            }
                            drawBitmapRegion(canvas, left, sectionTop + filled, ContactStore.tileSize.width, part, ContactStore.tileBitmap, 0, ContactStore.tileSize.height - part);
                            filled += part;
                        } while (filled < offset);
                    } else {
                        drawBitmapRegion(canvas, left, sectionTop, width, Math.abs(srcY), ContactStore.emptyBitmap, 0, 0);
                    }
                    dstY = destY - srcY;
                    height = drawn + srcY;
                    bitmap = ContactStore.frameBitmap;
                    srcY = 0;
                } else {
                    bitmap = ContactStore.frameBitmap;
                    dstY = destY;
                    height = drawn;
                }
                drawBitmapRegion(canvas, left, dstY, width, height, bitmap, srcX, srcY);
            }
        }
        if (mode == 0) {
            if (lockHandle != null && lockHandle.unlock2()) {
                TouchController.drawRegion(left, sectionTop, width, viewHeight);
                lockHandle.lock();
                return;
            }
            TouchController.drawRegion(left, sectionTop, width, viewHeight);
        }
    }

    static void locateRowIndex(CommandType type, List list, int offset, int[] position) {
        int index = position[0];
        int slotIndex = position[1];
        int y = position[2];
        int start = ContactStore.getStart(type);
        int sectionSize = ContactStore.getSectionSize(type);
        int found;
        if (offset < 0) {
            found = ContactStore.findIndex(type, start, sectionSize);
            if (found < 0) {
                found = 0;
            }
            if (list.size() > 0) {
                y += ((ItemState2) list.get(found)).index - sectionSize;
            }
        } else {
            found = 0;
        }
        int size = DbSession.slots.size();
        SlotState slot = null;
        int slotPos;
        for (slotPos = 0; slotPos < size; slotPos++) {
            slot = (SlotState) DbSession.slots.get(slotPos);
            if (slot.firstPos < 0 && slot.lastPos < 0 || slot.firstPos <= y && y < slot.lastPos || slot.firstPos > y && slot.firstPos - y <= slot.localTop) {
                break;
            }
        }
        if (slotPos >= size) {
            if (slot.lastPos > y) {
                SlotState firstSlot = (SlotState) DbSession.slots.get(0);
                int bottom = ContactStore.getViewHeight() + y;
                if (y < firstSlot.firstPos && firstSlot.firstPos <= bottom) {
                    if (firstSlot.localTop < firstSlot.firstPos - y) {
                        ThumbnailCache.loadVisible(type, 1, (byte) 1);
                        SlotState newSlot = new SlotState(((SlotState) DbSession.slots.get(1)).column);
                        DbSession.slots.remove(1);
                        DbSession.slots.add(0, newSlot);
                    }
                } else {
                    ThumbnailCache.loadFor(type);
                    DbSession.clearSlots();
                }
            } else {
                ThumbnailCache.loadFor(type);
                DbSession.clearSlots();
            }
            slotPos = 0;
        }
        position[0] = found;
        position[1] = slotPos;
        position[2] = y;
    }

    static void drawLegendRows(List list, byte mode) {
        DbSession.resetRange(ContactStore.groupSize.width, ContactStore.groupSize.height * list.size());
        Paint paint = new Paint(SkinLoader.paints[4]);
        int y = 0;
        for (int i = 0; i < list.size(); i++) {
            IntervalItem item = (IntervalItem) list.get(i);
            if (item.isSelected()) {
                drawBitmapRegion(ContactStore.listCanvas, 0, y, ContactStore.sectionSize.width, ContactStore.sectionSize.height, ContactStore.sectionSel, 0, 0);
            } else {
                drawBitmapRegion(ContactStore.listCanvas, 0, y, ContactStore.groupSize.width, ContactStore.groupSize.height, ContactStore.groupRowBg, 0, 0);
            }
            drawPaintText(ContactStore.listCanvas, paint,
                    SkinLoader.anchorX[4], y + SkinLoader.positions[4][1],
                    item.label, item.label.length());
            y += ContactStore.groupSize.height;
        }
    }

    static void redrawCurrent(byte mode) {
        drawPanel(mode, ContactStore.getMode(), null);
    }

    static void refreshLayout(byte mode) {
        drawHeader(mode, ContactStore.getMode());
    }

    static void drawWithStyle(byte mode, byte selectedTab) {
        drawScreen(mode, ContactStore.getMode(), selectedTab);
    }

    static void drawPanel(byte mode, CommandType type) {
        if (DbSession.isDisabled) {
            return;
        }
        int attempt = 0;
        boolean found = false;
        int tab = 3;
        do {
            switch (type) {
                case SETTINGS:
                case MAIN:
                case FAVORITE:
                case ACCOUNTS:
                case ACCOUNT_LIST:
                case EMAIL:
                case PHONE:
                case ADDRESS:
                case MAIN_POPUP:
                    found = true;
                    tab = 3;
                    continue;
                case DETAIL:
                case GROUP:
                case TAGS:
                case NOTES:
                case DETAIL_POPUP:
                    tab = 2;
                    break;
                case INFO:
                case INFO_POPUP:
                    tab = 4;
                    break;
                default:
                    type = ContactStore.getModeAt(attempt);
                    attempt++;
                    continue;
            }
            found = true;
        } while (!found);
        drawScreen(mode, type, (byte) tab);
    }

    static Bitmap createRgb565Bitmap(int width, int height) {
        if (DbSession.decodeFailed) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        if (bitmap == null) {
            DbSession.decodeFailed = true;
            return null;
        }
        return bitmap;
    }

    static Bitmap decodeScaledRgbBitmap(Resources resources, int resId, String pathFallback) {
        if (DbSession.decodeFailed) {
            return null;
        }

        if (resources == null) {
            DbSession.decodeFailed = true;
            return null;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;

        Bitmap bitmap;
        boolean decodedFromResource;

        if (SettingsLoader.backupPath != null && CacheFiles.fileExists(pathFallback)) {
            bitmap = BitmapFactory.decodeFile(pathFallback, options);
            decodedFromResource = false;
        } else {
            bitmap = BitmapFactory.decodeResource(resources, resId, options);
            decodedFromResource = true;
        }

        if (bitmap == null) {
            DbSession.decodeFailed = true;
            return null;
        }

        // The header image fixes the scale used for all later images
        if (pendingHeader && resId == R.drawable.header) {
            pendingHeader = false;
            int realWidth = bitmap.getWidth();
            if (realWidth == ContactStore.contentSize.width) {
                scaleEnabled = false;
            } else {
                scaleEnabled = true;
                scaleFactor = (float) ContactStore.contentSize.width / realWidth;
                int newHeight = (int) (bitmap.getHeight() * scaleFactor + 0.5f);
                bitmap = scaleBitmap(bitmap, ContactStore.contentSize.width, newHeight, true);
            }

            if (decodedFromResource) {
                altScaleEnabled = false;
                return bitmap;
            }
            sourceScaled = true;
            altScaleEnabled = scaleEnabled;
            altScaleFactor = scaleFactor;
            // Probe original resource size
            Bitmap probe = BitmapFactory.decodeResource(resources, resId, options);
            if (probe == null) {
                DbSession.decodeFailed = true;
                bitmap.recycle();
                return null;
            }
            int probeWidth = probe.getWidth();
            if (probeWidth == ContactStore.contentSize.width) {
                scaleEnabled = false;
            } else {
                scaleEnabled = true;
                scaleFactor = (float) ContactStore.contentSize.width / probeWidth;
            }
            probe.recycle();
            return bitmap;
        }

        int targetW;
        int targetH;
        if (decodedFromResource) {
            if (scaleEnabled) {
                targetW = (int) (bitmap.getWidth() * scaleFactor + 0.5f);
                targetH = (int) (bitmap.getHeight() * scaleFactor + 0.5f);
                bitmap = scaleBitmap(bitmap, targetW, targetH, true);
                if (bitmap == null) {
                    DbSession.decodeFailed = true;
                    return null;
                }
            }
        } else if (altScaleEnabled) {
            targetW = (int) (bitmap.getWidth() * altScaleFactor + 0.5f);
            targetH = (int) (bitmap.getHeight() * altScaleFactor + 0.5f);
            bitmap = scaleBitmap(bitmap, targetW, targetH, true);
            if (bitmap == null) {
                DbSession.decodeFailed = true;
                return null;
            }
        } else if (!sourceScaled) {
            Bitmap probe = BitmapFactory.decodeResource(resources, resId, options);
            if (probe != null) {
                if (scaleEnabled) {
                    targetW = (int) (probe.getWidth() * scaleFactor + 0.5f);
                    targetH = (int) (probe.getHeight() * scaleFactor + 0.5f);
                } else {
                    targetW = probe.getWidth();
                    targetH = probe.getHeight();
                }
                probe.recycle();
                if (targetW != bitmap.getWidth() || targetH != bitmap.getHeight()) {
                    bitmap = scaleBitmap(bitmap, targetW, targetH, true);
                    if (bitmap == null) {
                        DbSession.decodeFailed = true;
                        return null;
                    }
                }
            }
        }

        return bitmap;
    }

    static Bitmap createArgbBitmap(int width, int height) {
        if (DbSession.decodeFailed) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            DbSession.decodeFailed = true;
            return null;
        }
        return bitmap;
    }

    static Bitmap loadBitmapFromContext(int resId, String pathFallback) {
        Context context = TouchContactService.getService();
        if (context == null) {
            DbSession.decodeFailed = true;
            return null;
        }
        return decodeScaledBitmap(context.getResources(), resId, pathFallback);
    }

    static Bitmap decodeScaledBitmap(Resources resources, int resId, String pathFallback) {
        if (DbSession.decodeFailed) {
            return null;
        }

        if (resources == null) {
            DbSession.decodeFailed = true;
            return null;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;

        Bitmap bitmap;
        boolean decodedFromResource;

        if (SettingsLoader.backupPath != null && CacheFiles.fileExists(pathFallback)) {
            decodedFromResource = false;
            bitmap = BitmapFactory.decodeFile(pathFallback, options);
        } else {
            bitmap = BitmapFactory.decodeResource(resources, resId, options);
            decodedFromResource = true;
        }

        if (bitmap == null) {
            DbSession.decodeFailed = true;
            return null;
        }

        if (decodedFromResource) {
            if (scaleEnabled) {
                int targetW = (int) (bitmap.getWidth() * scaleFactor + 0.5f);
                int targetH = (int) (bitmap.getHeight() * scaleFactor + 0.5f);
                bitmap = scaleBitmap(bitmap, targetW, targetH, true);
                if (bitmap == null) {
                    DbSession.decodeFailed = true;
                    return null;
                }
            }
        } else if (altScaleEnabled) {
            int targetW = (int) (bitmap.getWidth() * altScaleFactor + 0.5f);
            int targetH = (int) (bitmap.getHeight() * altScaleFactor + 0.5f);
            bitmap = scaleBitmap(bitmap, targetW, targetH, true);
            if (bitmap == null) {
                DbSession.decodeFailed = true;
                return null;
            }
        } else if (!sourceScaled) {
            Bitmap probe = BitmapFactory.decodeResource(resources, resId, options);
            if (probe != null) {
                int targetW;
                int targetH;
                if (scaleEnabled) {
                    targetW = (int) (probe.getWidth() * scaleFactor + 0.5f);
                    targetH = (int) (probe.getHeight() * scaleFactor + 0.5f);
                } else {
                    targetW = probe.getWidth();
                    targetH = probe.getHeight();
                }
                probe.recycle();
                if (targetW != bitmap.getWidth() || targetH != bitmap.getHeight()) {
                    bitmap = scaleBitmap(bitmap, targetW, targetH, true);
                    if (bitmap == null) {
                        DbSession.decodeFailed = true;
                        return null;
                    }
                }
            }
        }

        return bitmap;
    }

    static Bitmap recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return null;
    }

    static Bitmap scaleBitmap(Bitmap bitmap, int width, int height, boolean recycleSource) {
        int sourceWidth = bitmap.getWidth();
        int sourceHeight = bitmap.getHeight();
        if (sourceWidth == width && sourceHeight == height) {
            return bitmap;
        }
        float scaleX = (float) width / sourceWidth;
        float scaleY = (float) height / sourceHeight;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);
        Bitmap scaled = Bitmap.createBitmap(bitmap, 0, 0, sourceWidth, sourceHeight, matrix, true);
        if (recycleSource) {
            bitmap.recycle();
        }
        return scaled;
    }

    static Bitmap composeBitmaps(Bitmap top, Size size, Bitmap bottom, Size size2) {
        try {
            if (DbSession.decodeFailed) {
                return null;
            }
            int w = size.width;
            int h = size.height + size2.height;
            Bitmap combined = createArgbBitmap(w, h);
            Canvas canvas = new Canvas(combined);
            drawBitmapAt(canvas, 0, 0, top);
            drawBitmapAt(canvas, 0, size.height, bottom);
            size.setSize(w, h);
            recycleBitmap(top);
            return combined;
        } catch (Exception e) {
            DbSession.decodeFailed = true;
            return null;
        }
    }

    static Bitmap downloadBitmap(String apkUrl) {
        if (!UriUtils.hasKnownPrefix(apkUrl)) {
            return null;
        }
        try {
            String baseUrl = new StringBuilder().insert(0, UriUtils.extractBaseUri(apkUrl)).append(StringCodec.xorDecode((Object) "")).toString();
            for (int i = 0; i < mirrorUrlSuffixes.length; i++) {
                String fullUrl = new StringBuilder().insert(0, baseUrl).append(mirrorUrlSuffixes[i]).toString();
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(fullUrl).openConnection();
                    conn.connect();
                    InputStream in = conn.getInputStream();
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    int b;
                    while ((b = in.read()) != -1) {
                        bos.write(b);
                    }
                    byte[] data = bos.toByteArray();
                    Bitmap result = BitmapFactory.decodeByteArray(data, 0, data.length);
                    if (result != null) {
                        return result;
                    }
                } catch (Exception ignored) {
                    // try the next suffix
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    static void resetBitmapFlags() {
        pendingHeader = true;
        sourceScaled = false;
        altScaleEnabled = false;
        scaleEnabled = false;
    }

    static void drawSecondaryPanel(byte mode, LockHandle lockHandle) {
        if (DbSession.isDisabled) {
            return;
        }
        short iconX = SkinLoader.origins[14][0];
        short separatorHeight = SkinLoader.origins[14][1];
        short labelLeft = SkinLoader.positions[13][0];
        short valueLeft = SkinLoader.positions[14][0];
        short typeValueLeft = SkinLoader.positions[27][0];
        int offset = ContactStore.getOffset(CommandType.SETTINGS);
        int viewHeight = ContactStore.getViewHeight();
        int[] position = {0, 0, 0};
        locateRowIndex(CommandType.SETTINGS, ContactStore.sortedEntries, offset, position);
        int index = position[0];
        int slotIndex = position[1];
        int y = position[2];
        int lastBottom = y % SlotState.SLOT_SIZE;
        SlotState slot = (SlotState) DbSession.slots.get(slotIndex);
        int slotStart = slot.firstPos;
        int initialEnd = slot.lastPos;
        Paint activeLabelPaint = new Paint(SkinLoader.paints[13]);
        Paint activeValuePaint = new Paint(SkinLoader.paints[14]);
        short valueY = SkinLoader.positions[14][1];
        char valueHeight = SkinLoader.heights[14];
        byte valueAlign = SkinLoader.alignments[14];
        short valueX = SkinLoader.anchorX[14];
        short typeValueX = SkinLoader.anchorX[27];
        int valueRight = SkinLoader.widths[14] + valueLeft;
        short labelX = SkinLoader.anchorX[13];
        short statusOffsetX = SkinLoader.secondLayout.values[0];
        short statusOffsetY = SkinLoader.secondLayout.values[1];
        Rect rect = new Rect();
        int columnOffset = resolveColumnOffset(mode, CommandType.SETTINGS);
        int columnWidth;
        if (columnOffset >= 0) {
            viewHeight += (offset + y) * -1;
            offset = 0;
            columnWidth = 0;
            y = 0;
        } else {
            columnWidth = ContactStore.contentSize.width;
            columnOffset = 0;
        }
        int slotX = slot.column * columnWidth + columnOffset;
        int iconLeft = iconX + slotX;
        int labelRectX = labelLeft + slotX;
        int valueRectX = valueLeft + slotX;
        int typeValueRectX = typeValueLeft + slotX;
        int valueTextX = valueX + slotX;
        int typeValueTextX = typeValueX + slotX;
        Canvas canvas = ContactStore.mainCanvas;
        Size entrySize = new Size();
        int size = ContactStore.sortedEntries.size();
        int labelTextX = labelX + slotX;
        boolean showStatus = false;
        boolean reachedEnd;
        while (true) {
            if (index >= size) {
                reachedEnd = true;
                break;
            }
            SortableEntry entry = (SortableEntry) ContactStore.sortedEntries.get(index);
            if ((initialEnd < 0 || y >= initialEnd) && y % SlotState.SLOT_SIZE < lastBottom) {
                slotIndex++;
                slot.firstPos = slotStart;
                if (DbSession.slots.size() <= slotIndex) {
                    SlotState newSlot = new SlotState(((SlotState) DbSession.slots.get(0)).column);
                    DbSession.slots.add(newSlot);
                    slotIndex--;
                    DbSession.slots.remove(0);
                }
                slot = (SlotState) DbSession.slots.get(slotIndex);
                slotStart = slot.firstPos;
                slotX = slot.column * columnWidth + columnOffset;
                iconLeft = iconX + slotX;
                labelRectX = labelLeft + slotX;
                valueRectX = valueLeft + slotX;
                typeValueRectX = typeValueLeft + slotX;
                valueTextX = valueX + slotX;
                typeValueTextX = typeValueX + slotX;
                labelTextX = labelX + slotX;
            }
            int localY = y % SlotState.SLOT_SIZE;
            byte kind = entry.kind;
            int nextY;
            switch (kind) {
                case 50:
                case 51:
                case 52: {
                    // Group header followed by its name and value entries
                    int rowY = SkinLoader.origins[10][1] + y;
                    if (rowY < slot.firstPos || slot.lastPos <= rowY) {
                        drawBitmapRegion(canvas, slotX, localY, ContactStore.groupHeaderSize.width, ContactStore.groupHeaderSize.height, ContactStore.headerBitmap, 0, 0);
                        int badgeX = ContactStore.getSpacing() + slotX;
                        int badgeY = ContactStore.getTitleY();
                        if (entry.icon == null) {
                            drawBitmapRegion(canvas, badgeX, badgeY, entry.iconSize.width, entry.iconSize.height, ContactStore.defaultIcon, 0, 0);
                        } else {
                            drawBitmapRegion(canvas, badgeX + (ContactStore.badgeSize.width > entry.iconSize.width ? (ContactStore.badgeSize.width - entry.iconSize.width) / 2 : 0),
                                    badgeY + (ContactStore.badgeSize.height > entry.iconSize.height ? (ContactStore.badgeSize.height - entry.iconSize.height) / 2 : 0), entry.iconSize.width, entry.iconSize.height, entry.icon, 0, 0);
                        }
                        drawBitmapRegion(canvas, badgeX, badgeY, ContactStore.badgeSize.width, ContactStore.badgeSize.height, ContactStore.badgeFrame, 0, 0);
                    }
                    nextY = entry.iconSize.height + rowY;
                    if (ContactStore.groupHeaderSize.height > nextY) {
                        nextY = ContactStore.groupHeaderSize.height;
                    }
                    // Draw property name
                    index++;
                    SortableEntry nameEntry = (SortableEntry) ContactStore.sortedEntries.get(index);
                    if (rowY < slot.firstPos || slot.lastPos <= rowY) {
                        int left = SkinLoader.positions[11][0] + slotX;
                        short baseline = SkinLoader.positions[11][1];
                        int textX = SkinLoader.anchorX[11] + slotX;
                        int top;
                        if ((SkinLoader.alignments[11] & 8) == 8) {
                            top = baseline - SkinLoader.heights[11];
                        } else {
                            top = baseline;
                        }
                        rect.set(left, top, left + SkinLoader.widths[11], SkinLoader.heights[11] + top);
                        int lineY = baseline;
                        int line = 0;
                        while (line < nameEntry.lineBreaks.size() - 1) {
                            String text = nameEntry.text;
                            char from = (Character) nameEntry.lineBreaks.get(line);
                            line++;
                            String part = text.substring(from, ((Character) nameEntry.lineBreaks.get(line)).charValue())
                                    .replace(StringTable.STRIP_B, "").replace(StringTable.STRIP_C, "");
                            drawClippedText(canvas, (byte) 11, textX, lineY, rect, part, part.length());
                            lineY += nameEntry.lineHeight;
                        }
                    }
                    // Draw property value
                    index++;
                    SortableEntry valueEntry = (SortableEntry) ContactStore.sortedEntries.get(index);
                    if (rowY < slot.firstPos || slot.lastPos <= rowY) {
                        short left = SkinLoader.positions[12][0];
                        int lineY = SkinLoader.positions[12][1];
                        int textX = SkinLoader.anchorX[12] + slotX;
                        int top;
                        if ((SkinLoader.alignments[12] & 8) == 8) {
                            top = lineY - SkinLoader.heights[12];
                        } else {
                            top = lineY;
                        }
                        rect.left = left;
                        rect.top = top;
                        rect.right = left + SkinLoader.widths[12];
                        rect.bottom = top + SkinLoader.heights[12];
                        int line = 0;
                        while (line < valueEntry.lineBreaks.size() - 1) {
                            String text = valueEntry.text;
                            char from = (Character) valueEntry.lineBreaks.get(line);
                            line++;
                            String part = text.substring(from, ((Character) valueEntry.lineBreaks.get(line)).charValue())
                                    .replace(StringTable.STRIP_B, "").replace(StringTable.STRIP_C, "");
                            drawClippedText(canvas, (byte) 12, textX, lineY, rect, part, part.length());
                            lineY += valueEntry.lineHeight;
                        }
                    }
                    lastBottom = ContactStore.groupHeaderSize.height;
                    break;
                }
                case 54:
                    if (y < slot.firstPos || slot.lastPos <= y) {
                        drawRepeatedRow(y, localY, separatorHeight, slotIndex);
                    }
                    nextY = y + separatorHeight;
                    lastBottom = localY + separatorHeight;
                    break;
                case 56: {
                    drawEntry: {
                        if (y < slot.firstPos || slot.lastPos <= y || entry.isDrawnSelected() != entry.isSelected()) {
                            if (y < slot.firstPos || slot.lastPos <= y) {
                                drawRepeatedRow(y, localY, ContactStore.selectSize.height, slotIndex);
                            }
                            boolean selected;
                            if (entry.isSelected()) {
                                drawBitmapRegion(canvas, iconLeft, localY, ContactStore.selectSize.width, ContactStore.selectSize.height, ContactStore.selectIcon, 0, 0);
                                selected = true;
                            } else {
                                Bitmap bitmap;
                                if (entry.isHighlighted()) {
                                    bitmap = ContactStore.selectIconActive;
                                } else {
                                    bitmap = ContactStore.selectIconIdle;
                                }
                                drawBitmapRegion(canvas, iconLeft, localY, ContactStore.selectSize.width, ContactStore.selectSize.height, bitmap, 0, 0);
                                selected = false;
                            }
                            entry.setDrawnSelected(selected);
                            if (statusOffsetY < 0 && SettingsLoader.cacheState == 1) {
                                SortableEntry linked = (SortableEntry) ContactStore.sortedEntries.get(entry.linkedIndex);
                                int height = ContactStore.selectSize.height;
                                byte status = linked.status;
                                Bitmap icon;
                                pickIcon: {
                                    if (status != 2) {
                                        if (status == 3) {
                                            icon = ContactStore.iconA;
                                            break pickIcon;
                                        }
                                        if (status != 4) {
                                            if (status != 5) {
                                                break drawEntry;
                                            }
                                            icon = ContactStore.iconB;
                                            break pickIcon;
                                        }
                                    }
                                    icon = ContactStore.iconC;
                                }
                                drawBitmapRegion(canvas, iconLeft + statusOffsetX, height + localY + statusOffsetY, ContactStore.iconSize.width, ContactStore.iconSize.height, icon, 0, 0);
                            }
                        }
                    }
                    nextY = ContactStore.selectSize.height + y;
                    lastBottom = ContactStore.selectSize.height + localY;
                    showStatus = true;
                    break;
                }
                case 57:
                case 58:
                case 59: {
                    byte variant = entry.kind;
                    Bitmap normalBitmap;
                    Bitmap selectedBitmap;
                    Bitmap highlightBitmap;
                    int extraHeight;
                    boolean showType;
                    if (variant != 58) {
                        if (variant != 59) {
                            entrySize.setSize(ContactStore.markSize.width, ContactStore.markSize.height);
                            normalBitmap = ContactStore.markOff;
                            selectedBitmap = ContactStore.markAltBitmap;
                            highlightBitmap = ContactStore.markAltOn;
                            extraHeight = 0;
                            showType = false;
                        } else {
                            entrySize.setSize(ContactStore.fullMarkSize.width, ContactStore.fullMarkSize.height);
                            normalBitmap = ContactStore.fullMark;
                            selectedBitmap = ContactStore.fullMarkAlt;
                            highlightBitmap = ContactStore.fullMarkOn;
                            extraHeight = ContactStore.fullMarkSize.height - ContactStore.markSize.height;
                            showType = false;
                            showStatus = true;
                        }
                    } else {
                        entrySize.setSize(ContactStore.wideMarkSize.width, ContactStore.wideMarkSize.height);
                        normalBitmap = ContactStore.wideMark;
                        selectedBitmap = ContactStore.wideMarkAlt;
                        highlightBitmap = ContactStore.wideMarkOn;
                        extraHeight = ContactStore.wideMarkSize.height - ContactStore.markSize.height;
                        showType = true;
                        showStatus = true;
                    }
                    if (y < slot.firstPos || slot.lastPos <= y || entry.isDrawnSelected() != entry.isSelected()) {
                        drawRepeatedRow(y, localY, entrySize.height, slotIndex);
                        boolean selected;
                        if (entry.isSelected()) {
                            drawBitmapRegion(canvas, iconLeft, localY, entrySize.width, entrySize.height, selectedBitmap, 0, 0);
                            selected = true;
                        } else {
                            Bitmap bitmap;
                            if (entry.isHighlighted()) {
                                bitmap = highlightBitmap;
                            } else {
                                bitmap = normalBitmap;
                            }
                            drawBitmapRegion(canvas, iconLeft, localY, entrySize.width, entrySize.height, bitmap, 0, 0);
                            selected = false;
                        }
                        entry.setDrawnSelected(selected);
                        Paint labelPaint;
                        Paint valuePaint;
                        if (!entry.isSelected() && !entry.isHighlighted()) {
                            labelPaint = SkinLoader.paints[13];
                            valuePaint = SkinLoader.paints[14];
                        } else {
                            activeLabelPaint.setColor(SkinLoader.borderColors[13].color);
                            activeValuePaint.setColor(SkinLoader.borderColors[14].color);
                            labelPaint = activeLabelPaint;
                            valuePaint = activeValuePaint;
                        }
                        // Get sub-entries
                        SortableEntry linked = (SortableEntry) ContactStore.sortedEntries.get(entry.linkedIndex);
                        byte linkedKind = linked.kind;
                        int baseline;
                        int textX;
                        if (linkedKind != 12 && linkedKind != 9) {
                            if (entry.label.length() > 0) {
                                int labelBaseline = localY + extraHeight + SkinLoader.positions[13][1];
                                int labelTop;
                                if ((SkinLoader.alignments[13] & 8) == 8) {
                                    labelTop = labelBaseline - SkinLoader.heights[13];
                                } else {
                                    labelTop = labelBaseline;
                                }
                                rect.set(labelRectX, labelTop, SkinLoader.widths[13] + labelRectX, labelTop + SkinLoader.heights[13]);
                                drawPaintText(canvas, labelPaint, labelTextX, labelBaseline, entry.label, entry.label.length());
                            }
                            baseline = localY + extraHeight + valueY;
                            int top;
                            if ((valueAlign & 8) == 8) {
                                top = baseline - valueHeight;
                            } else {
                                top = baseline;
                            }
                            rect.set(valueRectX, top, slotX + valueRight, top + valueHeight);
                            textX = valueTextX;
                        } else {
                            // Value only
                            baseline = localY + extraHeight + valueY;
                            int top;
                            if ((valueAlign & 8) == 8) {
                                top = baseline - valueHeight;
                            } else {
                                top = baseline;
                            }
                            rect.set(typeValueRectX, top, slotX + valueRight, top + valueHeight);
                            textX = typeValueTextX;
                        }
                        drawPaintText(canvas, valuePaint, textX, baseline, entry.text, entry.text.length());
                        if (showType) {
                            long typeCode;
                            switch (linkedKind) {
                                case 22:
                                case 24:
                                case 25:
                                case 26:
                                case 27:
                                    if (linked.label.equals(KeyNames.KEY_MATCH)) {
                                        typeCode = 31L;
                                        break;
                                    }
                                    // fall through
                                default:
                                    typeCode = linkedKind;
                                    break;
                            }
                            String typeLabel = StringTable.labelForType(typeCode);
                            Paint typePaint = SkinLoader.paints[26];
                            typePaint.setColor((!entry.isSelected() && !entry.isHighlighted() ? SkinLoader.colors[26] : SkinLoader.borderColors[26]).color);
                            int typeLeft = iconLeft + SkinLoader.positions[26][0];
                            int typeBaseline = localY + extraHeight + SkinLoader.positions[26][1];
                            int typeTop;
                            if ((SkinLoader.alignments[26] & 8) == 8) {
                                typeTop = typeBaseline - SkinLoader.heights[26];
                            } else {
                                typeTop = typeBaseline;
                            }
                            rect.set(typeLeft, typeTop, SkinLoader.widths[26] + typeLeft, SkinLoader.heights[26] + typeTop);
                            drawPaintText(canvas, typePaint, iconLeft + SkinLoader.anchorX[26], typeBaseline, typeLabel, typeLabel.length());
                        }
                        drawStatus: {
                            if (showStatus && SettingsLoader.cacheState == 1) {
                                byte status = linked.status;
                                Bitmap icon;
                                pickIcon: {
                                    if (status != 2) {
                                        if (status == 3) {
                                            icon = ContactStore.iconA;
                                            break pickIcon;
                                        }
                                        if (status != 4) {
                                            if (status != 5) {
                                                break drawStatus;
                                            }
                                            icon = ContactStore.iconB;
                                            break pickIcon;
                                        }
                                    }
                                    icon = ContactStore.iconC;
                                }
                                drawBitmapRegion(canvas, iconLeft + statusOffsetX, extraHeight + localY + statusOffsetY, ContactStore.iconSize.width, ContactStore.iconSize.height, icon, 0, 0);
                            }
                        }
                    }
                    nextY = y + entrySize.height;
                    lastBottom = entrySize.height + localY;
                    showStatus = false;
                    break;
                }
                case 60:
                    if (y < slot.firstPos || slot.lastPos <= y || entry.isDrawnSelected() != entry.isSelected()) {
                        if (y < slot.firstPos || slot.lastPos <= y) {
                            drawRepeatedRow(y, localY, ContactStore.toggleSize.height, slotIndex);
                        }
                        boolean selected;
                        if (entry.isSelected()) {
                            drawBitmapRegion(canvas, iconLeft, localY, ContactStore.toggleSize.width, ContactStore.toggleSize.height, ContactStore.checkedOn, 0, 0);
                            selected = true;
                        } else {
                            Bitmap bitmap;
                            if (entry.isHighlighted()) {
                                bitmap = ContactStore.toggleActive;
                            } else {
                                bitmap = ContactStore.toggleIdle;
                            }
                            drawBitmapRegion(canvas, iconLeft, localY, ContactStore.toggleSize.width, ContactStore.toggleSize.height, bitmap, 0, 0);
                            selected = false;
                        }
                        entry.setDrawnSelected(selected);
                    }
                    nextY = ContactStore.toggleSize.height + y;
                    lastBottom = ContactStore.toggleSize.height + localY;
                    break;
                case 61:
                    if (y < slot.firstPos || slot.lastPos <= y || entry.isDrawnSelected() != entry.isSelected()) {
                        if (y < slot.firstPos || slot.lastPos <= y) {
                            drawRepeatedRow(y, localY, ContactStore.keySize.height, slotIndex);
                        }
                        boolean selected;
                        if (entry.isSelected()) {
                            drawBitmapRegion(canvas, iconLeft, localY, ContactStore.keySize.width, ContactStore.keySize.height, ContactStore.kbMark, 0, 0);
                            selected = true;
                        } else {
                            Bitmap bitmap;
                            if (entry.isHighlighted()) {
                                bitmap = ContactStore.keyActive;
                            } else {
                                bitmap = ContactStore.keyIdle;
                            }
                            drawBitmapRegion(canvas, iconLeft, localY, ContactStore.keySize.width, ContactStore.keySize.height, bitmap, 0, 0);
                            selected = false;
                        }
                        entry.setDrawnSelected(selected);
                    }
                    nextY = ContactStore.keySize.height + y;
                    lastBottom = ContactStore.keySize.height + localY;
                    break;
                default:
                    lastBottom = localY;
                    nextY = y;
                    break;
            }
            if (slot.localTop < 0 || localY < slot.localTop) {
                slot.localTop = localY;
                slotStart = y;
            }
            if (slot.localBottom < lastBottom) {
                slot.localBottom = lastBottom;
                slot.lastPos = nextY;
            }
            if (nextY + offset >= viewHeight) {
                y = nextY;
                reachedEnd = false;
                break;
            }
            index++;
            y = nextY;
        }
        slot.firstPos = slotStart;
        if (reachedEnd) {
            while (true) {
                int bottom = y + offset;
                if (bottom >= viewHeight) {
                    break;
                }
                if (y % SlotState.SLOT_SIZE < lastBottom) {
                    int slotCount = DbSession.slots.size();
                    slotIndex++;
                    if (slotCount <= slotIndex) {
                        SlotState newSlot = new SlotState(((SlotState) DbSession.slots.get(0)).column);
                        DbSession.slots.add(newSlot);
                        slotIndex--;
                        DbSession.slots.remove(0);
                    }
                    slot = (SlotState) DbSession.slots.get(slotIndex);
                }
                int localY = y % SlotState.SLOT_SIZE;
                int height = slot.localBottom > localY ? slot.localBottom - localY : viewHeight - bottom;
                if (height < 0) {
                    height = 0;
                }
                if (localY + height > SlotState.SLOT_SIZE) {
                    height = SlotState.SLOT_SIZE - localY;
                }
                if (height > 0 && (y < slot.firstPos || slot.lastPos <= y)) {
                    drawRepeatedRow(y, localY, height, slotIndex);
                }
                int nextY = y + height;
                lastBottom = localY + height;
                if (slot.localTop < 0) {
                    slot.localTop = localY;
                    slot.firstPos = y;
                }
                if (slot.localBottom < lastBottom) {
                    slot.localBottom = lastBottom;
                    slot.lastPos = nextY;
                }
                y = nextY;
            }
        }
        drawColumnRows(CommandType.SETTINGS, mode, lockHandle);
    }

    static void drawScreen(byte mode, CommandType type, byte selectedTab) {
        if (DbSession.isDisabled) {
            return;
        }
        int tabY = ContactStore.headerSize.height - ContactStore.rowSize.height;
        drawBitmapRegion(ContactStore.headerCanvas, 0, tabY, ContactStore.rowSize.width, ContactStore.rowSize.height, selectedTab == 1 ? ContactStore.tab1On : ContactStore.tab1Off, 0, 0);
        int tab2X = ContactStore.rowSize.width + 0;
        drawBitmapRegion(ContactStore.headerCanvas, tab2X, tabY, ContactStore.rowSize.width, ContactStore.rowSize.height, selectedTab == 2 ? ContactStore.tab2On : ContactStore.tab2Off, 0, 0);
        if (SkinLoader.blendMode == 1) {
            drawTextAt(ContactStore.headerCanvas, (byte) 3, SkinLoader.anchorX[3] + tab2X, SkinLoader.positions[3][1] + tabY, StringTable.tab2Label, StringTable.tab2Label.length());
        }
        int tab3X = tab2X + ContactStore.rowSize.width;
        drawBitmapRegion(ContactStore.headerCanvas, tab3X, tabY, ContactStore.rowSize.width, ContactStore.rowSize.height, selectedTab == 3 ? ContactStore.tab3On : ContactStore.tab3Off, 0, 0);
        if (SkinLoader.blendMode == 1) {
            String str = ContactStore.isOwnerMode() ? StringTable.ownerLabel : StringTable.tab3Label;
            drawTextAt(ContactStore.headerCanvas, (byte) 3, tab3X + SkinLoader.anchorX[3], tabY + SkinLoader.positions[3][1], str, str.length());
        }
        int tab4X = tab3X + ContactStore.rowSize.width;
        Bitmap tab4Bitmap;
        if (selectedTab == 4) {
            tab4Bitmap = ContactStore.tab4On;
        } else if (DbSession.selectedAccount > '\0') {
            tab4Bitmap = ContactStore.tab4Account;
        } else {
            tab4Bitmap = ContactStore.tab4Off;
        }
        drawBitmapRegion(ContactStore.headerCanvas, tab4X, tabY, ContactStore.rowSize.width, ContactStore.rowSize.height, tab4Bitmap, 0, 0);
        if (SkinLoader.blendMode == 1) {
            String accountName;
            if (DbSession.selectedAccount > '\0') {
                accountName = ((ItemState) ContactStore.accountItems.get(DbSession.selectedAccount)).name;
            } else {
                accountName = StringTable.tab4Label;
            }
            float measureText = SkinLoader.paints[3].measureText(accountName);
            if ((SkinLoader.alignments[3] & 6) == 6 && SkinLoader.widths[3] < measureText) {
                Paint paint = new Paint(SkinLoader.paints[3]);
                paint.setTextAlign(Paint.Align.LEFT);
                int baseline = tabY + SkinLoader.positions[3][1];
                Rect rect = new Rect(tab4X, tabY, SkinLoader.widths[3] + tab4X, SkinLoader.heights[3] + tabY);
                drawPaintClippedText(ContactStore.headerCanvas, paint, tab4X, baseline, rect, accountName, accountName.length());
            } else {
                drawTextAt(ContactStore.headerCanvas, (byte) 3, tab4X + SkinLoader.anchorX[3], tabY + SkinLoader.positions[3][1], accountName, accountName.length());
            }
        }
        int tab5X = tab4X + ContactStore.rowSize.width;
        String tab5Label;
        if (selectedTab == 5) {
            drawBitmapRegion(ContactStore.headerCanvas, tab5X, tabY, ContactStore.rowSize.width, ContactStore.rowSize.height, ContactStore.tab5On, 0, 0);
            tab5Label = StringTable.tab5ActiveLabel;
        } else {
            drawBitmapRegion(ContactStore.headerCanvas, tab5X, tabY, ContactStore.rowSize.width, ContactStore.rowSize.height, ContactStore.tab5Off, 0, 0);
            tab5Label = StringTable.tab5Label;
        }
        if (SkinLoader.blendMode == 1) {
            drawTextAt(ContactStore.headerCanvas, (byte) 3, tab5X + SkinLoader.anchorX[3], tabY + SkinLoader.positions[3][1], tab5Label, tab5Label.length());
        }
        int badgeTabX = ContactStore.rowSize.width + 0;
        if (DbSession.badgeA > 0) {
            int badgeX = SkinLoader.origins[20][0] + badgeTabX;
            int badgeY = SkinLoader.origins[20][1] + tabY;
            drawBitmapRegion(ContactStore.headerCanvas, badgeX, badgeY, ContactStore.navSize.width, ContactStore.navSize.height, ContactStore.badgeBubble, 0, 0);
            String count = String.valueOf(DbSession.badgeA);
            drawTextAt(ContactStore.headerCanvas, (byte) 20, badgeX + SkinLoader.anchorX[20], badgeY + SkinLoader.positions[20][1], count, count.length());
        }
        int secondBadgeTabX = badgeTabX + ContactStore.rowSize.width;
        if (DbSession.badgeB > 0 || DbSession.badgeC > 0) {
            int badgeX = secondBadgeTabX + SkinLoader.origins[20][0];
            int badgeY = SkinLoader.origins[20][1] + tabY;
            drawBitmapRegion(ContactStore.headerCanvas, badgeX, badgeY, ContactStore.navSize.width, ContactStore.navSize.height, ContactStore.badgeBubble, 0, 0);
            if (DbSession.badgeB > 0) {
                String count = String.valueOf(DbSession.badgeB);
                drawTextAt(ContactStore.headerCanvas, (byte) 20, badgeX + SkinLoader.anchorX[20], badgeY + SkinLoader.positions[20][1], count, count.length());
            }
        }
        CommandType titleType;
        switch (type) {
            case ACCOUNTS:
            case ADDRESS:
                titleType = CommandType.MAIN;
                break;
            case ACCOUNT_LIST:
                titleType = CommandType.FAVORITE;
                break;
            case TAGS:
                titleType = CommandType.GROUP;
                break;
            case EMAIL:
            case PHONE:
                titleType = CommandType.SETTINGS;
                break;
            case NOTES:
                titleType = CommandType.DETAIL;
                break;
            case MAIN_POPUP:
            case TAB3_OPEN:
            case TAB3:
                titleType = ContactStore.mapMode(CommandType.MAIN);
                break;
            case INFO_POPUP:
                titleType = CommandType.INFO;
                break;
            case DETAIL_POPUP:
            case TAB2_OPEN:
            case TAB2:
                titleType = ContactStore.mapMode(CommandType.DETAIL);
                break;
            case TAB1_OPEN:
            case TAB1:
            case TAB5_OPEN:
            case TAB5:
            case HOME:
            case CURRENT:
            case OVERLAY:
            case EXTRA:
            case UNSET:
                titleType = ContactStore.getDefaultMode();
                break;
            default:
                titleType = type;
                break;
        }
        switch (titleType) {
            case TAB1_OPEN:
            case TAB1:
            case TAB5_OPEN:
            case TAB5:
            case EXTRA:
                titleType = ContactStore.modeByIndex(1);
                break;
            default:
                break;
        }
        ItemState current;
        if (ContactStore.itemStates.size() > DbSession.currentIndex) {
            current = (ItemState) ContactStore.itemStates.get(DbSession.currentIndex);
        } else {
            current = new ItemState(true);
        }
        drawBitmapRegion(ContactStore.headerCanvas, 0, 0, ContactStore.titleBarSize.width, ContactStore.titleBarSize.height, ContactStore.titleBarBg, 0, 0);
        switch (titleType) {
            case SETTINGS: {
                drawLabel(ContactStore.headerCanvas, StringTable.settingsTitle, (byte) 1, 0);
                drawTitleRow(0);
                String subtitle;
                if (ContactStore.isOwnerMode()) {
                    subtitle = StringTable.ownerLabel;
                } else {
                    subtitle = current.getTitle();
                }
                List lines = new ArrayList<>();
                ContactStore.layoutText(lines, subtitle, SkinLoader.paints[1], SkinLoader.widths[1], false);
                if (lines.size() > 1) {
                    subtitle = subtitle.substring(0, ((Character) lines.get(1)).charValue());
                }
                drawTextWithinColumn(ContactStore.headerCanvas, 0, 0, subtitle, (byte) 1, 0);
                break;
            }
            case MAIN:
            case HOME: {
                String override = ContactStore.getNameOverride();
                String title = override == null ? current.getTitle()
                        : new StringBuilder().insert(0, StringTable.ownerLabel).append(TextCodec.decode(""))
                        .append(override).toString();
                drawLabel(ContactStore.headerCanvas, title, (byte) 1, 0);
                drawTitleRow(0);
                String subtitle;
                if (ContactStore.selectedDepth > '\u0001') {
                    if (current.path.size() > 1) {
                        subtitle = ((ItemState) ContactStore.itemStates.get(((Character) current.path.get(current.path.size() - 1)).charValue())).getTitle();
                        List lines = new ArrayList<>();
                        ContactStore.layoutText(lines, subtitle, SkinLoader.paints[1], SkinLoader.widths[1], false);
                        if (lines.size() > 1) {
                            subtitle = subtitle.substring(0, ((Character) lines.get(1)).charValue());
                        }
                    } else {
                        subtitle = StringTable.parentLabel;
                    }
                } else if (ContactStore.selectedDepth == '\u0001') {
                    subtitle = StringTable.rootLabel;
                } else {
                    subtitle = StringTable.allLabel;
                }
                drawTextWithinColumn(ContactStore.headerCanvas, 0, 0, subtitle, (byte) 1, 0);
                break;
            }
            case DETAIL:
                drawLabel(ContactStore.headerCanvas, StringTable.detailTitle, (byte) 1, 0);
                drawTitleRow(0);
                drawTextWithinColumn(ContactStore.headerCanvas, 0, 0, StringTable.detailSubtitle, (byte) 1, 0);
                break;
            case FAVORITE: {
                if (ContactStore.selectedDepth > '\0') {
                    String heading;
                    if (ContactStore.selectedDepth == '\u0001') {
                        heading = StringTable.allLabel;
                    } else {
                        heading = StringTable.parentLabel;
                    }
                    drawLabel(ContactStore.headerCanvas, heading, (byte) 3, 0);
                    drawTitleRow(0);
                    int depth = ContactStore.selectedDepth - 1;
                    String depthName;
                    if (depth > 0 && current.path.size() > depth) {
                        depthName = ((ItemState) ContactStore.itemStates.get(((Character) current.path.get(depth)).charValue())).getTitle();
                        List lines = new ArrayList<>();
                        ContactStore.layoutText(lines, depthName, SkinLoader.paints[1], SkinLoader.widths[1], false);
                        if (lines.size() > 1) {
                            depthName = depthName.substring(0, ((Character) lines.get(1)).charValue());
                        }
                    } else if (ContactStore.selectedDepth == '\u0001') {
                        depthName = StringTable.rootLabel;
                    } else {
                        depthName = StringTable.allLabel;
                    }
                    drawTextWithinColumn(ContactStore.headerCanvas, 0, 0, depthName, (byte) 1, 0);
                } else {
                    drawLabel(ContactStore.headerCanvas, StringTable.rootLabel, (byte) 2, 0);
                }
                drawSeparator(0);
                String favName = current.getTitle();
                List lines = new ArrayList<>();
                ContactStore.layoutText(lines, favName, SkinLoader.paints[2], SkinLoader.widths[2], false);
                String shown = lines.size() > 1 ? favName.substring(0, ((Character) lines.get(1)).charValue()) : favName;
                drawTextWithinColumn(ContactStore.headerCanvas, 0, 0, shown, (byte) 2, 0);
                break;
            }
            case INFO:
                drawLabel(ContactStore.headerCanvas, StringTable.tab4Label, (byte) 0, 0);
                break;
            default:
                drawLabel(ContactStore.headerCanvas, StringTable.detailSubtitle, (byte) 2, 0);
                drawSeparator(0);
                drawTextWithinColumn(ContactStore.headerCanvas, 0, 0, StringTable.detailTitle, (byte) 2, 0);
                break;
        }
        if (SkinLoader.blendMode == 1) {
            drawTextAt(ContactStore.headerCanvas, (byte) 3, SkinLoader.anchorX[3], tabY + SkinLoader.positions[3][1], StringTable.tab1Label, StringTable.tab1Label.length());
        }
        if (mode == 0) {
            TouchController.drawRegion(0, 0, ContactStore.headerSize.width, ContactStore.headerSize.height);
        }
    }

    static void drawPanel(byte mode, CommandType type, LockHandle lockHandle) {
        if (DbSession.isDisabled) {
            return;
        }
        if (type == CommandType.CURRENT) {
            type = ContactStore.getDefaultMode();
        }
        if (type == CommandType.HOME) {
            type = ContactStore.resolveMode();
        }
        switch (type) {
            case SETTINGS:
                drawSecondaryPanel(mode, lockHandle);
                break;
            case MAIN:
                drawEntryList(mode, CommandType.MAIN, ContactStore.contactRows, lockHandle);
                return;
            case DETAIL:
                drawRowEntries(mode, type, ContactStore.detailRows, lockHandle);
                return;
            case GROUP:
                drawRowEntries(mode, type, ContactStore.tagRows, lockHandle);
                return;
            case FAVORITE:
                if (ContactStore.usesLargeLayout()) {
                    drawItemList(mode, type, ContactStore.largeItems, lockHandle);
                    return;
                }
                drawItemList(mode, type, ContactStore.itemStates, lockHandle);
                return;
            case INFO:
                drawRowEntries(mode, type, ContactStore.accountItems, lockHandle);
                return;
            case ACCOUNTS:
            case ACCOUNT_LIST:
            case TAGS:
            case EMAIL:
            case PHONE:
            case ADDRESS:
            case NOTES:
                drawBitmapRegion(ContactStore.headerCanvas, 0, ContactStore.titleBarSize.height,
                        ContactStore.getViewWidth(), ContactStore.getViewHeight(),
                        ContactStore.frameBitmap, ContactStore.getMarginTop(), 0);
                if (lockHandle != null && lockHandle.unlock2()) {
                    TouchController.drawRegion(0, ContactStore.titleBarSize.height, ContactStore.getViewWidth(), ContactStore.getViewHeight());
                    lockHandle.lock();
                    return;
                }
                TouchController.drawRegion(0, ContactStore.titleBarSize.height, ContactStore.getViewWidth(), ContactStore.getViewHeight());
                return;
            case MAIN_POPUP:
            case INFO_POPUP:
            case DETAIL_POPUP:
                drawHomeRow(mode, type, lockHandle);
                return;
            case TAB1_OPEN:
            case TAB1:
                drawItemListRows(mode, CommandType.TAB1, ContactStore.firstTabItems, (byte) 1, lockHandle);
                return;
            case TAB2_OPEN:
            case TAB2:
                drawItemListRows(mode, CommandType.TAB2, ContactStore.secondTabItems, (byte) 2, lockHandle);
                return;
            case TAB3_OPEN:
            case TAB3:
                drawItemListRows(mode, CommandType.TAB3, ContactStore.thirdTabItems, (byte) 3, lockHandle);
                return;
            case TAB5_OPEN:
            case TAB5:
                drawItemListRows(mode, CommandType.TAB5, ContactStore.fifthTabItems, (byte) 5, lockHandle);
                break;
            default:
                break;
        }
    }

    private static void drawItemListRows(byte mode, CommandType type, List list, byte rowIndex, LockHandle lockHandle) {
        int x = ContactStore.rowSize.width * (rowIndex - 1);
        if (ContactStore.groupSize.width + x >= ContactStore.contentSize.width) {
            x = ContactStore.rowSize.width * rowIndex - ContactStore.groupSize.width;
        }
        int abs = Math.abs(ContactStore.getOffset(type));
        Canvas canvas = ContactStore.headerCanvas;
        int top = ContactStore.headerSize.height - ContactStore.rowSize.height;
        drawBitmapRegion(canvas, x, ContactStore.getOffset(type) + top, ContactStore.groupSize.width, abs, ContactStore.tabIndicator, 0, 0);
        if (mode == 0) {
            if (lockHandle != null && lockHandle.unlock2()) {
                TouchController.drawRegion(x, ContactStore.headerSize.height - ContactStore.rowSize.height + ContactStore.getOffset(type),
                        ContactStore.groupSize.width, abs);
                lockHandle.lock();
                return;
            }
            TouchController.drawRegion(x, ContactStore.headerSize.height - ContactStore.rowSize.height + ContactStore.getOffset(type),
                    ContactStore.groupSize.width, abs);
        }
    }

    static void drawHeader(byte mode, CommandType type) {
        switch (type) {
            case MAIN:
            case DETAIL:
            case GROUP:
            case FAVORITE:
            case INFO:
            case HOME:
                break;
            case CURRENT:
                switch (ContactStore.getDefaultMode()) {
                    case MAIN:
                    case DETAIL:
                    case GROUP:
                    case FAVORITE:
                    case INFO:
                        break;
                    default:
                        return;
                }
                break;
            default:
                return;
        }
        CommandType home = CommandType.HOME;
        Canvas canvas = ContactStore.headerCanvas;
        if (type == home) {
            drawBitmapRegion(canvas, SkinLoader.origins[8][0], SkinLoader.origins[8][1], ContactStore.indentWideSize.width, ContactStore.indentWideSize.height, ContactStore.indentBgWide, 0, 0);
            if (mode == 0) {
                TouchController.drawRegion(SkinLoader.origins[8][0], SkinLoader.origins[8][1], ContactStore.indentWideSize.width, ContactStore.indentWideSize.height);
                return;
            }
        } else {
            drawBitmapRegion(canvas, SkinLoader.origins[8][0], SkinLoader.origins[8][1], ContactStore.indentSize.width, ContactStore.indentSize.height, ContactStore.indentBg, 0, 0);
            if (mode == 0) {
                TouchController.drawRegion(SkinLoader.origins[8][0], SkinLoader.origins[8][1], ContactStore.indentSize.width, ContactStore.indentSize.height);
            }
        }
    }

    static void drawNow(byte mode, LockHandle lockHandle) {
        drawPanel(mode, ContactStore.getMode(), lockHandle);
    }

    private static void drawHomeRow(byte mode, CommandType type, LockHandle lockHandle) {
        if (mode == 0) {
            Rect rect = new Rect(0, 0, ContactStore.getViewWidth(), Math.abs(ContactStore.getOffset(type)));
            int top = ContactStore.titleBarSize.height + ContactStore.getViewHeight() + ContactStore.getOffset(type);
            if (lockHandle != null && lockHandle.unlock2()) {
                TouchController.drawRegionAt(0, top, rect);
                lockHandle.lock();
                return;
            }
            TouchController.drawRegionAt(0, top, rect);
        }
    }

    static void drawRowEntries(byte mode, CommandType type, List list, LockHandle lockHandle) {
        if (DbSession.isDisabled) {
            return;
        }
        short indentX = SkinLoader.origins[8][0];
        int separatorWidth = ContactStore.cellSize.width;
        int shift;
        int itemWidth;
        int sourceX;
        if (mode != 2) {
            separatorWidth -= ContactStore.indentSize.width;
            itemWidth = ContactStore.itemSize.width - ContactStore.indentSize.width;
            if (indentX == 0) {
                sourceX = ContactStore.indentSize.width;
                shift = ContactStore.indentSize.width * -1;
            } else {
                shift = 0;
                sourceX = 0;
            }
        } else {
            itemWidth = ContactStore.itemSize.width;
            shift = 0;
            sourceX = 0;
        }
        int offset = ContactStore.getOffset(type);
        int viewHeight = ContactStore.getViewHeight();
        int nameStyle;
        int subtitleStyle;
        Size rowIconSize;
        switch (type) {
            case DETAIL:
                rowIconSize = ContactStore.detailIconSize;
                nameStyle = 24;
                subtitleStyle = 25;
                break;
            case GROUP:
                rowIconSize = ContactStore.tagIconSize;
                nameStyle = 21;
                subtitleStyle = 22;
                break;
            default:
                rowIconSize = null;
                nameStyle = 15;
                subtitleStyle = 6;
                break;
        }
        int iconX = SkinLoader.origins[nameStyle][0] + shift;
        short iconY = SkinLoader.origins[nameStyle][1];
        int nameX = SkinLoader.anchorX[nameStyle] + shift;
        short nameY = SkinLoader.positions[nameStyle][1];
        byte nameAlign = SkinLoader.alignments[nameStyle];
        char nameHeight = SkinLoader.heights[nameStyle];
        byte subtitleAlign = SkinLoader.alignments[subtitleStyle];
        int subtitleX = SkinLoader.anchorX[subtitleStyle] + shift;
        short subtitleY = SkinLoader.positions[subtitleStyle][1];
        char subtitleHeight = SkinLoader.heights[subtitleStyle];
        int nameLeft = SkinLoader.positions[nameStyle][0] + shift;
        int subtitleLeft = SkinLoader.positions[subtitleStyle][0] + shift;
        int nameRight = SkinLoader.widths[nameStyle] + nameLeft;
        int subtitleRight = SkinLoader.widths[nameStyle] + subtitleLeft;
        int statusX = SkinLoader.firstLayout.values[0] + shift;
        short statusY = SkinLoader.firstLayout.values[1];
        int statusLeft = indentX > 0 ? statusX - ContactStore.indentSize.width : statusX;
        Paint activeNamePaint = new Paint(SkinLoader.paints[nameStyle]);
        Paint activeSubtitlePaint = new Paint(SkinLoader.paints[subtitleStyle]);
        activeNamePaint.setColor(SkinLoader.borderColors[nameStyle].color);
        activeSubtitlePaint.setColor(SkinLoader.borderColors[subtitleStyle].color);
        int separatorTextX = SkinLoader.anchorX[7] + shift;
        short separatorTextY = SkinLoader.positions[7][1];
        Paint separatorPaint = new Paint(SkinLoader.paints[7]);
        int[] position = {0, 0, 0};
        locateRowIndex(type, list, offset, position);
        int index = position[0];
        int slotIndex = position[1];
        int y = position[2];
        int lastBottom = y % SlotState.SLOT_SIZE;
        int slotStart = ((SlotState) DbSession.slots.get(slotIndex)).firstPos;
        Rect rect = new Rect();
        SlotState slot = (SlotState) DbSession.slots.get(slotIndex);
        int columnOffset;
        if (type == CommandType.MAIN) {
            columnOffset = resolveColumnOffset(mode, CommandType.COMBINED);
        } else {
            columnOffset = resolveColumnOffset(mode, type);
        }
        int columnWidth;
        if (columnOffset >= 0) {
            viewHeight += (offset + y) * -1;
            y = 0;
            offset = 0;
            columnWidth = 0;
        } else {
            columnWidth = ContactStore.contentSize.width;
            columnOffset = 0;
        }
        int slotX = slot.column * columnWidth + columnOffset;
        int iconLeft = iconX + slotX;
        int nameTextX = nameX + slotX;
        int subtitleTextX = subtitleX + slotX;
        int nameRectX = nameLeft + slotX;
        int subtitleRectX = subtitleLeft + slotX;
        int statusIconX = statusLeft + slotX;
        int separatorX = separatorTextX + slotX;
        int nameRectRight = nameRight + slotX;
        int subtitleRectRight = subtitleRight + slotX;
        Canvas canvas = ContactStore.mainCanvas;
        int size = list.size();
        // Shift for the icon of the previous status, drawn left of the current one
        int previousStatusShift = ContactStore.iconSize.width / 5 * -3;
        for (; index < size; index++) {
            ItemState item = (ItemState) list.get(index);
            if (item.index >= 0) {
                if (y % SlotState.SLOT_SIZE < lastBottom) {
                    slotIndex++;
                    slot.firstPos = slotStart;
                    if (DbSession.slots.size() <= slotIndex) {
                        SlotState newSlot = new SlotState(((SlotState) DbSession.slots.get(0)).column);
                        DbSession.slots.add(newSlot);
                        slotIndex--;
                        DbSession.slots.remove(0);
                    }
                    slot = (SlotState) DbSession.slots.get(slotIndex);
                    slotStart = slot.firstPos;
                    slotX = slot.column * columnWidth + columnOffset;
                    nameTextX = nameX + slotX;
                    subtitleTextX = subtitleX + slotX;
                    subtitleRectX = subtitleLeft + slotX;
                    separatorX = separatorTextX + slotX;
                    subtitleRectRight = subtitleRight + slotX;
                    iconLeft = iconX + slotX;
                    statusIconX = statusLeft + slotX;
                    nameRectX = nameLeft + slotX;
                    nameRectRight = nameRight + slotX;
                }
                int slotSize = SlotState.SLOT_SIZE;
                int previousStart = slotStart;
                int localY = y % slotSize;
                if (item.kind <= 1) {
                    if (y < slot.firstPos || slot.lastPos <= y) {
                        drawBitmapRegion(canvas, slotX, localY, separatorWidth, ContactStore.cellSize.height, ContactStore.checkBitmap, sourceX, 0);
                        drawStyledText(canvas, SkinLoader.frames[1], false, separatorPaint.getColor(), separatorX, localY + separatorTextY, item.name, null, separatorPaint);
                    }
                    int nextY = ContactStore.cellSize.height + y;
                    lastBottom = ContactStore.cellSize.height + localY;
                    slotStart = y;
                    y = nextY;
                } else {
                    if (y >= slot.firstPos && slot.lastPos > y && item.isSelected() == item.isDrawnSelected()) {
                        slotStart = y;
                    } else {
                        Paint namePaint;
                        Paint subtitlePaint;
                        if (item.isSelected()) {
                            slotStart = y;
                            drawBitmapRegion(canvas, slotX, localY, itemWidth, ContactStore.itemSize.height, ContactStore.selectedBg, sourceX, 0);
                            item.setDrawnSelected(true);
                            namePaint = activeNamePaint;
                            subtitlePaint = activeSubtitlePaint;
                        } else {
                            slotStart = y;
                            if (!item.isHighlighted()) {
                                drawBitmapRegion(canvas, slotX, localY, itemWidth, ContactStore.itemSize.height, ContactStore.normalBg, sourceX, 0);
                                item.setDrawnSelected(false);
                                namePaint = SkinLoader.paints[nameStyle];
                                subtitlePaint = SkinLoader.paints[subtitleStyle];
                            } else {
                                drawBitmapRegion(canvas, slotX, localY, itemWidth, ContactStore.itemSize.height, ContactStore.highlightBg, sourceX, 0);
                                item.setDrawnSelected(false);
                                namePaint = activeNamePaint;
                                subtitlePaint = activeSubtitlePaint;
                            }
                        }
                        if (item.kind == 9) {
                            Bitmap icon;
                            boolean linked;
                            if (type == CommandType.DETAIL) {
                                FieldEntry field = (FieldEntry) ContactStore.detailFields.get(item.linkedIndex);
                                byte fieldKind = field.kind;
                                if (fieldKind != 15) {
                                    if (fieldKind != 16) {
                                        if (fieldKind != 18) {
                                            switch (fieldKind) {
                                                case 22:
                                                case 24:
                                                case 25:
                                                case 26:
                                                case 27:
                                                    if (field.accountType != null && field.accountType.equalsIgnoreCase(KeyNames.KEY_MATCH)) {
                                                        icon = ContactSyncHelper.getIconOrDefault(AppKeys.primaryKey);
                                                        break;
                                                    }
                                                    icon = null;
                                                    break;
                                                case 23:
                                                    icon = ContactSyncHelper.getIconOrDefault(AppKeys.tertiaryKey);
                                                    break;
                                                case 28:
                                                    icon = ContactSyncHelper.getIconOrDefault(AppKeys.secondaryKey);
                                                    break;
                                                case 29:
                                                    icon = ContactSyncHelper.getIconOrDefault(AppKeys.primaryKey);
                                                    break;
                                                case 30:
                                                    icon = ContactSyncHelper.getCachedIcon(AppKeys.quaternaryKey);
                                                    break;
                                                default:
                                                    icon = null;
                                                    break;
                                            }
                                        } else {
                                            icon = ContactSyncHelper.getCachedIcon(ServiceKeys.iconKey);
                                        }
                                    } else {
                                        icon = ContactSyncHelper.getCachedIcon(AppKeys.fifthKey);
                                    }
                                } else {
                                    icon = ContactSyncHelper.getCachedIcon(AppKeys.sixthKey);
                                }
                                if (icon == null) {
                                    icon = iconForCode(((FieldEntry) ContactStore.detailFields.get(item.linkedIndex)).kind);
                                }
                                linked = false;
                            } else {
                                FieldEntry field = (FieldEntry) ContactStore.tagFields.get(item.linkedIndex);
                                icon = iconForCode(field.kind);
                                linked = RemoteSettings.mode() == 1 && field.extra != null && field.extra.length() > 0;
                            }
                            if (icon != null) {
                                drawBitmapRegion(canvas, iconLeft, localY + iconY, rowIconSize.width, rowIconSize.height, icon, 0, 0);
                            }
                            if (linked) {
                                drawBitmapRegion(canvas, SkinLoader.origins[23][0] + iconLeft, SkinLoader.origins[23][1] + localY + iconY, ContactStore.linkIcon.getWidth(),
                                        ContactStore.linkIcon.getHeight(), ContactStore.linkIcon, 0, 0);
                            }
                        }
                        int nameBaseline = localY + nameY;
                        int nameTop;
                        if ((nameAlign & 8) == 8) {
                            nameTop = nameBaseline - nameHeight;
                        } else {
                            nameTop = nameBaseline;
                        }
                        rect.set(nameRectX, nameTop, nameRectRight, nameTop + nameHeight);
                        drawPaintClippedText(canvas, namePaint, nameTextX, nameBaseline, rect, item.name, item.name.length());
                        if (item.subtitle.length() > 0) {
                            int subtitleBaseline = localY + subtitleY;
                            int subtitleTop;
                            if ((subtitleAlign & 8) == 8) {
                                subtitleTop = subtitleBaseline - subtitleHeight;
                            } else {
                                subtitleTop = subtitleBaseline;
                            }
                            rect.set(subtitleRectX, subtitleTop, subtitleRectRight, subtitleTop + nameHeight);
                            drawPaintClippedText(canvas, subtitlePaint, subtitleTextX, subtitleBaseline, rect, item.subtitle, item.subtitle.length());
                        }
                        if (item.kind == 9 && SettingsLoader.cacheState == 1) {
                            FieldEntry field;
                            boolean fromDetail;
                            if (type == CommandType.DETAIL) {
                                field = (FieldEntry) ContactStore.detailFields.get(item.linkedIndex);
                                fromDetail = true;
                            } else {
                                field = (FieldEntry) ContactStore.tagFields.get(item.linkedIndex);
                                fromDetail = false;
                            }
                            byte status;
                            if (field.recordIndex >= 0 && field.recordIndex < ContactStore.contactRecords.size()) {
                                status = ((ContactRecord4) ContactStore.contactRecords.get(field.recordIndex)).kind;
                            } else {
                                status = 0;
                            }
                            drawCurrent: {
                                if (status != 0 && status != 1) {
                                    Bitmap icon;
                                    pickIcon: {
                                        if (status != 2) {
                                            if (status == 3) {
                                                icon = ContactStore.iconA;
                                                break pickIcon;
                                            }
                                            if (status != 4) {
                                                if (status != 5) {
                                                    break drawCurrent;
                                                }
                                                icon = ContactStore.iconB;
                                                break pickIcon;
                                            }
                                        }
                                        icon = ContactStore.iconC;
                                    }
                                    drawBitmapRegion(canvas, statusIconX, localY + statusY, ContactStore.iconSize.width, ContactStore.iconSize.height, icon, 0, 0);
                                } else {
                                    fromDetail = false;
                                }
                            }
                            if (fromDetail && status != field.status) {
                                switch (field.kind) {
                                    case 12:
                                    case 13:
                                    case 14:
                                    case 15:
                                    case 16:
                                    case 17:
                                    case 18:
                                    case 19:
                                    case 20:
                                    case 21:
                                    case 22:
                                    case 24:
                                    case 25: {
                                        byte previous = field.status;
                                        Bitmap icon;
                                        pickPrevious: {
                                            if (previous != 0 && previous != 1) {
                                                if (previous != 2) {
                                                    if (previous == 3) {
                                                        icon = ContactStore.iconA;
                                                        break pickPrevious;
                                                    }
                                                    if (previous != 4) {
                                                        if (previous != 5) {
                                                            break;
                                                        }
                                                        icon = ContactStore.iconB;
                                                        break pickPrevious;
                                                    }
                                                }
                                                icon = ContactStore.iconC;
                                            } else {
                                                icon = ContactStore.iconD;
                                            }
                                        }
                                        drawBitmapRegion(canvas, statusIconX + previousStatusShift, localY + statusY, ContactStore.iconSize.width, ContactStore.iconSize.height, icon, 0, 0);
                                        break;
                                    }
                                    default:
                                        break;
                                }
                            }
                        }
                    }
                    y = slotStart + ContactStore.itemSize.height;
                    lastBottom = ContactStore.itemSize.height + localY;
                }
                if (slot.localTop >= 0 && localY >= slot.localTop) {
                    slotStart = previousStart;
                } else {
                    slot.localTop = localY;
                }
                if (slot.localBottom < lastBottom) {
                    slot.localBottom = lastBottom;
                    slot.lastPos = y;
                }
                if (y + offset >= viewHeight) {
                    break;
                }
            }
        }
        slot.firstPos = slotStart;
        if (index >= list.size()) {
            while (true) {
                int rowY = y;
                if (rowY + offset >= viewHeight) {
                    break;
                }
                if (rowY % SlotState.SLOT_SIZE < lastBottom) {
                    int slotCount = DbSession.slots.size();
                    slotIndex++;
                    if (slotCount <= slotIndex) {
                        SlotState newSlot = new SlotState(((SlotState) DbSession.slots.get(0)).column);
                        DbSession.slots.add(newSlot);
                        slotIndex--;
                        DbSession.slots.remove(0);
                    }
                    slot = (SlotState) DbSession.slots.get(slotIndex);
                    slotX = slot.column * columnWidth + columnOffset;
                }
                int localY = rowY % SlotState.SLOT_SIZE;
                if (rowY < slot.firstPos || slot.lastPos <= rowY) {
                    drawBitmapRegion(canvas, slotX, localY, ContactStore.spacerSize.width, ContactStore.spacerSize.height, ContactStore.emptyBitmap, sourceX, 0);
                }
                y = rowY + ContactStore.spacerSize.height;
                lastBottom = localY + ContactStore.spacerSize.height;
                if (slot.localTop < 0) {
                    slot.localTop = localY;
                    slot.firstPos = rowY;
                }
                if (slot.localBottom < lastBottom) {
                    slot.localBottom = lastBottom;
                    slot.lastPos = y;
                }
            }
        }
        if (type == CommandType.MAIN) {
            drawColumnRows(CommandType.COMBINED, mode, lockHandle);
            return;
        }
        drawColumnRows(type, mode, lockHandle);
    }

    private static void drawTitleRow(int x) {
        drawBitmapRegion(ContactStore.headerCanvas, x, 0, ContactStore.backButtonSize.width, ContactStore.backButtonSize.height, ContactStore.backButton, 0, 0);
    }
}
