/*
 * Holds a fixed-size array of SeqTable entries that acts as a list ended by a terminator entry.
 * Its Type decides which control-id enum supplies the terminator, ignore and stored kinds. Lookups
 * scan from the start and stop at the terminator, and put either overwrites the entry of the same
 * kind or appends at the terminator and moves it one slot on. erase marks entries as ignored
 * instead of removing them, so their slots are not reclaimed. save and load flatten the entries to
 * three ints each, and typeOfActId picks a Type from an act id.
 */
package mj4.net.commseed.mj4.slot.sub.act;

import mj4.net.commseed.commons.debug.DebugHelper;
import mj4.net.commseed.mj4.AsxMsgMap;
import mj4.net.commseed.mj4.slot.sub.act.ActDefs.CtrValue;
import mj4.net.commseed.mj4.slot.sub.act.ActDefs.TblCtrId;

public class SeqPack {
    public enum Type {
        GAM,
        ROT,
        NAV,
        ;

        /**
         * Rows are indexed by Type ordinal, so the rows here and in the two arrays below must
         * follow the GAM, ROT, NAV order.
         */
        private static final TblCtrId[][] TO_KINDS = {
                ActDefs.GAM_TBL_CTR_ID.values(),
                ActDefs.ROT_TBL_CTR_ID.values(),
                ActDefs.NAV_TBL_CTR_ID.values(),
        };

        private static final TblCtrId[] KIND_TERMINATES = {
                ActDefs.GAM_TBL_CTR_ID.SEQ_KIND_MAX,
                ActDefs.ROT_TBL_CTR_ID.ROT_KIND_MAX,
                ActDefs.NAV_TBL_CTR_ID.NAV_KIND_MAX,
        };

        private static final TblCtrId[] KIND_IGNORES = {
                ActDefs.GAM_TBL_CTR_ID.SEQ_KIND_X_IGNORE,
                ActDefs.ROT_TBL_CTR_ID.ROT_KIND_X_IGNORE,
                ActDefs.NAV_TBL_CTR_ID.NAV_KIND_X_IGNORE,
        };

        /**
         * Converts a stored ordinal back to a kind of this type's enum; an out-of-range value
         * throws ArrayIndexOutOfBoundsException.
         */
        public TblCtrId toKind(int value) {
            return TO_KINDS[ordinal()][value];
        }


        public TblCtrId kindTerminate() {
            return KIND_TERMINATES[ordinal()];
        }

        public TblCtrId kindIgnore() {
            return KIND_IGNORES[ordinal()];
        }
    }

    private Type type;
    private SeqTable[] tables;

    /**
     * Each slot gets its own new SeqTable so entries can be set in place later. No terminator is
     * written here, so until clear or put writes one, searches run to the end of the array.
     */
    public SeqPack(Type type, int length) {
        this.type = type;
        this.tables = new SeqTable[length];

        for (int i = 0; i < length; i++) {
            tables[i] = new SeqTable();
        }
    }

    /**
     * Sets both fields to null; type() then returns null.
     */
    public void abortGame() {
        this.type = null;
        this.tables = null;
    }

    public Type type() {
        return type;
    }


    /**
     * Compares the entry's value, not its asxId, with asxId, and only for kinds whose hasUserMsg
     * is true; entries after the terminator are not looked at.
     */
    public boolean hasUserMsg(int asxId) {
        for (var table : tables) {
            if (table.kind() == type.kindTerminate()) {
                return false;
            } else if (table.kind().hasUserMsg() && table.value() == asxId) {
                return true;
            }
        }
        return false;
    }

    public SeqTable at(int n) {
        return tables[n];
    }

    /**
     * The kind match is tested before the terminator test, so a search for the terminator itself
     * returns its index. The result is -1 when the terminator or the end of the array comes first.
     */
    public int findIndex(TblCtrId ctrId) {
        for (int i = 0; i < tables.length; i++) {
            if (tables[i].kind() == ctrId) {
                return i;

            } else if (tables[i].kind() == type.kindTerminate()) {
                return -1;
            }
        }

        return -1;
    }

    /**
     * Example: with 4 slots and the terminator at index 2, two entries are used; with no
     * terminator, all 4 count.
     */
    public int usedCount() {
        var i = findIndex(type.kindTerminate());
        return i < 0 ? tables.length : i;
    }

    public SeqTable find(TblCtrId ctrId) {
        var i = findIndex(ctrId);
        return i < 0 ? null : tables[i];
    }


    /**
     * Returns a copy made by the SeqTable copy constructor, or null when no entry has that kind.
     */
    public SeqTable findDup(TblCtrId ctrId) {
        var t = find(ctrId);
        return t != null ? new SeqTable(t) : t;
    }

    public boolean exists(TblCtrId ctrId) {
        return findIndex(ctrId) != -1;
    }


    /**
     * Only the first slot is rewritten; older entries remain in the array but find, put and
     * hasUserMsg no longer reach them.
     */
    public void clear() {
        // 先頭を終端にしてクリア。
        tables[0].set(type.kindTerminate());
    }

    public void setAtWithSmartAsx(int n, TblCtrId ctrId, int value) {
        tables[n].set(ctrId, value, getSmartAsx(ctrId, value));
    }


    /**
     * Scans the whole array, past the terminator too, and leaves each slot in place, so usedCount
     * does not shrink and put cannot reuse the slot.
     */
    public void erase(TblCtrId ctrId) {
        // 一致するものは無視扱いにする。
        for (int i = 0; i < tables.length; i++) {
            if (tables[i].kind() == ctrId) {
                tables[i].set(type.kindIgnore());
            }
        }
    }


    /**
     * Example: with 4 slots, the terminator at 2 and ctrId absent, the entry is written at 2 and
     * the terminator moves to 3. With the terminator at 3, the entry fills slot 3, no terminator
     * remains and usedCount becomes 4. An existing entry of the same kind is overwritten in place.
     */
    public void put(TblCtrId ctrId, int value, int asxId) {
        var t = find(ctrId);

        if (t == null) {
            if (usedCount() < tables.length) {
                var i = usedCount();
                t = tables[i];
                if (++i < tables.length) {
                    tables[i].set(type.kindTerminate());
                }
            } else {
                DebugHelper.raise("failed rewrite");
            }
        }

        t.set(ctrId, value, asxId);
    }


    public void put(TblCtrId ctrId, CtrValue value, int asxId) {
        put(ctrId, value.ordinal(), asxId);
    }


    public void put(TblCtrId ctrId, CtrValue value) {
        put(ctrId, value, -1);
    }

    /**
     * The asx id comes from getSmartAsx, so kinds without a user message store -1.
     */
    public void putWithSmartAsx(TblCtrId ctrId, int value) {
        put(ctrId, value, getSmartAsx(ctrId, value));
    }


    /**
     * Renames an entry's kind and keeps its value and asxId. It does nothing when to already
     * exists, unless to is the terminator, in which case the renamed entry ends the list at that
     * point.
     */
    public void changeCtr(TblCtrId from, TblCtrId to) {
        if (to != type.kindTerminate() && find(to) != null) {
            return;
        }

        var pt = find(from);

        if (pt != null) {
            pt.set(to, pt.value(), pt.asxId());
        }
    }


    /**
     * Swaps entry contents pairwise over the shorter length; extra entries in the longer pack stay
     * as they were, and the types are not swapped.
     */
    public void swap(SeqPack destination) {
        var length = Math.min(tables.length, destination.tables.length);

        for (int i = 0; i < length; i++) {
            tables[i].swap(destination.tables[i]);
        }
    }

    /**
     * Three ints per entry: the kind's ordinal in this type's enum, the value and the asxId. A
     * null kind is written as the GAM enum's SEQ_KIND_X_NULL ordinal for every type.
     */
    public int[] save() {
        int[] d = new int[tables.length * 3];
        int p = 0;

        for (int i = 0; i < tables.length; i++) {
            if (tables[i].kind() == null) {
                d[p++] = ActDefs.GAM_TBL_CTR_ID.SEQ_KIND_X_NULL.ordinal();

            } else {
                switch (type) {
                    case GAM -> {
                        d[p++] = tables[i].kindGam().ordinal();
                    }
                    case ROT -> {
                        d[p++] = tables[i].kindRot().ordinal();
                    }
                    case NAV -> {
                        d[p++] = tables[i].kindNav().ordinal();
                    }
                }
            }
            d[p++] = tables[i].value();
            d[p++] = tables[i].asxId();
        }

        return d;
    }

    /**
     * Reverses save for a pack of the same type and length; data needs at least three ints per
     * slot. The GAM null ordinal is read back as null for every type, as save writes it.
     */
    public void load(int[] data) {
        int p = 0;

        for (int i = 0; i < tables.length; i++) {
            switch (type) {
                case GAM -> {
                    tables[i].set(
                            data[p] == ActDefs.GAM_TBL_CTR_ID.SEQ_KIND_X_NULL.ordinal() ? null : ActDefs.GAM_TBL_CTR_ID.values()[data[p]],
                            data[p + 1],
                            data[p + 2]);
                }
                case ROT -> {
                    tables[i].set(
                            data[p] == ActDefs.GAM_TBL_CTR_ID.SEQ_KIND_X_NULL.ordinal() ? null : ActDefs.ROT_TBL_CTR_ID.values()[data[p]],
                            data[p + 1],
                            data[p + 2]);
                }
                case NAV -> {
                    tables[i].set(
                            data[p] == ActDefs.GAM_TBL_CTR_ID.SEQ_KIND_X_NULL.ordinal() ? null : ActDefs.NAV_TBL_CTR_ID.values()[data[p]],
                            data[p + 1],
                            data[p + 2]);
                }
            }

            p += 3;
        }
    }

    /**
     * The three fixed ids map directly, and any other id is placed by range: below 11793 is GAM,
     * below 12108 is ROT and the rest is NAV, so 12000 gives ROT. Ids below 0 or from 12446 up
     * call DebugHelper.raise first.
     */
    public static Type typeOfActId(int actId) {
        return switch (actId) {
            case 0x10000001 -> Type.GAM;
            case 0x10000003 -> Type.ROT;
            case 0x10000002 -> Type.NAV;
            default -> {
                if (actId < 0 || actId >= 12446) {
                    DebugHelper.raise("invalid act id:" + actId);
                }

                if (actId < 11793) {
                    yield Type.GAM;
                } else if (actId < 12108) {
                    yield Type.ROT;
                } else {
                    yield Type.NAV;
                }
            }
        };
    }

    /**
     * The value goes through AsxMsgMap.mapAsx only for kinds that carry a user message; otherwise
     * the result is -1, the same value put(ctrId, CtrValue) uses when no asx id is given.
     */
    public static int getSmartAsx(TblCtrId ctrId, int value) {
        return ctrId.hasUserMsg() ? AsxMsgMap.mapAsx(value) : -1;
    }
}
