/*
 * Holds several unrelated jobs in one class, and the mode field decides how its four untyped
 * fields are read. In mode 3 it parses JSON: nextToken runs a table-driven lexer kept in values
 * and leaves each token in slots, and parseReader feeds those tokens through a state machine, kept
 * in size plus two local stacks, that builds JsonObject maps, ArrayList arrays and scalar values.
 * Instances built with any other mode by the int constructor keep a set of objects ordered by
 * identity hash code, each with an IdentitySet of scopes, held in parallel slot arrays that add,
 * remove, find, removeScope and clear update. The Cell constructor builds mode 1, where
 * adjustRowNumbers derives and filters row numbers of a codeword column and toString prints every
 * column as a grid. Each method casts the fields to the types of its own mode, so it works only on
 * an instance built for that mode.
 */
package app.json2;

import app.usb.Token;

import arrays.IntArrays;

import cells.Cell;

import checks.NullChecks;

import columns.CodewordColumn;

import handles.FlowHandle;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Formatter;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.flow.IlIlIlIlIlIlIlIlIlIlIIIlIIIlIlIllllIlIlIlIlI;

import lexing.Lookup;
import lexing.ParseException2;

import points.DfaTable;

import rows.Bounds;
import rows.Tables;

import settings.FlowSettings;

public final class JsonParser {

    /**
     * Set once in a constructor; it decides which types the four untyped fields below hold.
     */
    public final int mode;
    /**
     * Mode 1 keeps the Cell metadata here and mode 2 the flow. The set modes keep an int[] that
     * maps each sorted position to a slot index. Mode 3 leaves it null.
     */
    public Object order;
    /**
     * Set modes keep an Object[] of values indexed by slot, mode 3 keeps the Lookup lexer, mode 1
     * the CodewordColumn array and mode 2 the handle.
     */
    public Object values;
    /**
     * Set modes keep an IdentitySet[] of scopes indexed by slot, mode 3 the last token from
     * nextToken, mode 1 the Bounds and mode 2 the settings.
     */
    public Object slots;
    /**
     * In the set modes this is the count of live values, whose slots are order[0..size). In mode 3
     * it is the parse state listed at peekState, and in mode 1 the column count.
     */
    public int size;

    /**
	 * Returns the parser state on top of the given stack, or -1 when the stack is empty.
	 * <p>
	 * State values:
	 * <ul>
	 * <li>-1 = error</li>
	 * <li>0 = nothing parsed yet</li>
	 * <li>1 = a complete value has been parsed</li>
	 * <li>2 = parsing json object</li>
	 * <li>3 = parsing json array</li>
	 * <li>4 = parsing the value of a json object key</li>
	 * </ul>
	 * </p>
	 * 
	 * @return state
	 */
	public static int peekState(LinkedList<Integer> stateStack) {
        // parseReader calls this right after popping a closed container or a key. An empty stack
        // gives -1, which the check after the state switch reports as a parse error.
        if(stateStack.size() == 0) {
            return -1;
        } else {
            return stateStack.getFirst();
        }
    }

    /**
     * Mode 3 gets a fresh lexer. Every other mode gets the three parallel arrays of the
     * identity-ordered set, each starting with 50 entries.
     */
    public JsonParser(int mode) {
        this.mode = mode;
        int i = 0;
        // mode 3 parses JSON; other modes keep identity-ordered values with their scope sets
        if (mode != 3) {
            // Each position starts out mapped to the slot of the same number. All 50 slots are
            // free because size starts at 0.
            int[] order = new int[50];
            for (; i < 50; i++) {
                order[i] = i;
            }
            this.order = order;
            values = new Object[50];
            // The IdentitySet entries stay null until add first uses a slot.
            slots = new IdentitySet[50];
            return;
        }
        // slots will hold the current token and size the parse state. parseReader resets both.
        values = new Lookup();
        slots = null;
        size = 0;
    }

    /**
     * Mode 2 puts the flow, handle and settings in the untyped fields. The set and JSON methods
     * cast those fields to other types and so do not apply to such an instance.
     */
    public JsonParser(int size, FlowSettings settings, FlowHandle handle,
            IlIlIlIlIlIlIlIlIlIlIIIlIIIlIlIllllIlIlIlIlI flow) {
        this.mode = 2;
        this.order = flow;
        this.size = size;
        this.values = handle;
        this.slots = settings;
    }

    /**
     * The column array has two more entries than the metadata's column count. toString reads index
     * 0 and index size + 1 as the outer columns.
     */
    public JsonParser(Cell metadata, Bounds bounds) {
        this.mode = 1;
        this.order = metadata;
        int count = size = metadata.columnCount;
        this.slots = bounds;
        this.values = new CodewordColumn[count + 2];
    }

	/**
	 * A StringReader is wrapped around the text. An IOException from it becomes a ParseException2
	 * with position -1.
	 */
	public final Object parse( String s ) throws ParseException2 {
        final StringReader reader = new StringReader( s );
        try {
            return parseReader( reader );
        } catch( IOException e ) {
            // StringReader won't cause an I/O errors => should never be thrown
            throw new ParseException2( -1, e, 2 );
        }
    }

    /**
	 * Parses the JSON text of the given reader. In case of an error reading from
	 * the reader, the exception is propagated.
	 * 
	 * @throws ParseException2
	 *             if the input is not valid JSON
	 */
	public final Object parseReader( StringReader reader ) throws ParseException2, IOException {
        // Reset the lexer and the json parse state
        Lookup lexer = (Lookup) values;
        // Every read position and the lexical state are reset, so one instance can parse many
        // inputs, even after an earlier parse failed inside a string. The buffer array is kept and
        // reused.
        lexer.reader = reader;
        lexer.atEof = false;
        lexer.startRead = 0;
        lexer.readEnd = 0;
        lexer.markedPos = 0;
        lexer.currentPos = 0;
        lexer.charOffset = 0;
        lexer.lexicalState = 0;
        // The token is cleared and the state becomes 0 (nothing parsed).
        slots = null;
        size = 0;
        order = null;
        // The top of stateStack is the current state. The top of dataStack is the container being
        // filled or a key waiting for its value, and the containers below it are its parents.
        LinkedList<Integer> stateStack = new LinkedList<Integer>();
        LinkedList<Object> dataStack = new LinkedList<Object>();

        // Trace for an object with one key whose value is a one-element array. Token 1 pushes a
        // JsonObject and sets state 2. A String token 0 pushes the key and sets state 4. Token 6
        // is skipped. Token 3 pops the key, stores a new list under it and sets state 3. Token 0
        // adds to the list. Token 4 pops back to state 2. Token 2, with one container left, sets
        // state 1. The type -1 token then returns the object.
        do {
            // Afterwards slots holds the new token. The end of the input arrives as type -1.
            nextToken();
            int currentState = size;
            if (currentState == -1) {
                throw new ParseException2(((Lookup) values).charOffset, (Token) slots, 1);
            }
            if (currentState != 0) {
                // A finished top-level value is the only entry left on dataStack, and after it
                // only the end marker may follow.
                if (currentState == 1) {
                    // a complete value must be followed by the end of the input
                    if (((Token) slots).type != -1) {
                        throw new ParseException2(((Lookup) values).charOffset, (Token) slots, 1);
                    }
                    return dataStack.removeFirst();
                }
                if (currentState != 2) {
                    if (currentState != 3) {
                        // State 4 waits for the value of the key on top of dataStack, with the
                        // enclosing map just below it.
                        if (currentState == 4) { // json object data scanning
                            int type = ((Token) slots).type;
                            if (type != 0) {
                                Object container;
                                if (type != 1) {
                                    if (type != 3) {
                                        if (type != 6) {
                                            // Here type 6 tokens leave the state unchanged. Any
                                            // type other than 0, 1, 3 or 6 is an error.
                                            size = -1; // ERROR
                                        }
                                    } else {
                                        // State 4 is popped before 3 is pushed. When the nested
                                        // array closes, peekState then returns the enclosing
                                        // object's state 2 rather than 4.
                                        stateStack.removeFirst();
                                        String key = (String) dataStack.removeFirst();
                                        Map<String, Object> parent = (Map<String, Object>) dataStack.getFirst();
                                        container = new ArrayList<Object>();
                                        parent.put(key, container);
                                        size = 3;
                                        stateStack.addFirst(3);
                                        dataStack.addFirst(container);
                                    }
                                } else {
                                    // Same as the array case: the key is consumed and the new map
                                    // is stored under it before it becomes the container being
                                    // filled.
                                    stateStack.removeFirst();
                                    String key = (String) dataStack.removeFirst();
                                    Map<String, Object> parent = (Map<String, Object>) dataStack.getFirst();
                                    container = new model.JsonObject();
                                    parent.put(key, container);
                                    size = 2;
                                    stateStack.addFirst(2);
                                    dataStack.addFirst(container);
                                }
                            } else {
                                stateStack.removeFirst();
                                String key = (String) dataStack.removeFirst();
                                ((Map<String, Object>) dataStack.getFirst()).put(key, ((Token) slots).value);
                                // The key is used up, so the object's state 2 is current again and
                                // the next String token is read as a key.
                                size = JsonParser.peekState(stateStack); // go back to parsing json object
                            }
                        }
                    } else { // json array scanning
                        int type = ((Token) slots).type;
                        // Scalar tokens, null values included, are added to the list in input
                        // order.
                        if (type == 0) {
                            ((List<Object>) dataStack.getFirst()).add(((Token) slots).value);
                        } else if (type == 1) {
                            // A nested object is added to the list first and then becomes the
                            // container being filled, with state 2 pushed on top of the array's 3.
                            List<Object> parent = (List<Object>) dataStack.getFirst();
                            model.JsonObject object = new model.JsonObject();
                            parent.add(object);
                            size = 2;
                            stateStack.addFirst(2);
                            dataStack.addFirst(object);
                        } else if (type == 3) {
                            List<Object> parent = (List<Object>) dataStack.getFirst();
                            ArrayList<Object> array = new ArrayList<Object>();
                            parent.add(array);
                            size = 3;
                            stateStack.addFirst(3);
                            dataStack.addFirst(array);
                        } else if (type != 4) {
                            if (type != 5) {
                                size = -1; // ERROR
                            }
                        } else if (dataStack.size() <= 1) {
                            // finish parsing
                            size = 1;
                        } else {
                            // Closing a nested array pops it from both stacks. Its parent already
                            // holds it, so nothing more is stored.
                            stateStack.removeFirst();
                            dataStack.removeFirst();
                            size = JsonParser.peekState(stateStack); // restore back the previous json object/array state
                        }
                    }
                } else { // json object scanning
                    Token token = (Token) slots;
                    int type = token.type;
                    if (type == 0) {
                        Object key = token.value;
                        // Keys must be String tokens. A number, boolean or null token, which also
                        // has type 0, is an error here.
                        if (key instanceof String) {
                            // save the recently scanned key (string value)
                            dataStack.addFirst((String) key);
                            size = 4;
                            stateStack.addFirst(4);
                        } else {
                            size = -1; // ERROR
                        }
                    } else if (type != 2) {
                        // Type 5 tokens leave the state unchanged inside objects and arrays.
                        if (type != 5) {
                            size = -1; // ERROR
                        }
                    } else if (dataStack.size() <= 1) {
                        // finish parsing
                        size = 1;
                    } else {
                        // The closed map already sits in its parent, so popping both stacks
                        // returns to the parent's state.
                        stateStack.removeFirst();
                        dataStack.removeFirst();
                        size = JsonParser.peekState(stateStack); // restore back the previous json object/array state
                    }
                }
            } else { // json data scanning
                int type = ((Token) slots).type;
                Object value;
                // The first token decides the result: a container opens state 2 or 3, and anything
                // other than type 0, 1 or 3 is an error.
                if (type != 0) {
                    if (type != 1) {
                        if (type != 3) {
                            size = -1; // ERROR
                        } else {
                            size = 3;
                            stateStack.addFirst(3);
                            value = new ArrayList<Object>();
                            dataStack.addFirst(value);
                        }
                    } else {
                        size = 2;
                        stateStack.addFirst(2);
                        value = new model.JsonObject();
                        dataStack.addFirst(value);
                    }
                } else {
                    // A top-level scalar is pushed with state 1, so the next token must be the end
                    // marker.
                    size = 1;
                    stateStack.addFirst(1);
                    value = ((Token) slots).value;
                    dataStack.addFirst(value);
                }
            }

            // Each branch that set -1 is reported here with the lexer's character offset and the
            // offending token.
            if (size == -1) {
                throw new ParseException2(((Lookup) values).charOffset, (Token) slots, 1);
            }
        } while (((Token) slots).type != -1);

        throw new ParseException2(((Lookup) values).charOffset, (Token) slots, 1);
    }

    /**
     * Adds scope to the value's IdentitySet, first inserting the value if find does not locate it.
     * Insertion keeps order[0..size) sorted by identity hash code and reuses a free slot, doubling
     * all three arrays when none is free.
     */
    public final void add(Object value, Object scope) {
        NullChecks.checkNotNullParameter(value, "value");
        NullChecks.checkNotNullParameter(scope, "scope");
        int size = this.size;
        int[] order = (int[]) this.order;
        Object[] values = (Object[]) this.values;
        IdentitySet[] sets = (IdentitySet[]) slots;
        int index;
        IdentitySet set;
        // With no live values there is nothing to search, so the insertion point is 0.
        if (size > 0) {
            index = find(value);
            if (index >= 0) {
                set = setAt(index);
                set.add(scope);
                return;
            }
        } else {
            index = -1;
        }
        // find encodes an absent value as -(insertion point + 1). For example, -3 becomes -2 here
        // and then insertIndex 2, while the empty case -1 gives 0.
        index++;
        int insertIndex = -index;
        // Room is left when fewer values are live than there are slots.
        if (size < order.length) {
            // order[size] is the first free slot. remove and removeScope park freed slot indices
            // there, so a freed slot and its emptied set are reused.
            int slot = order[size];
            values[slot] = value;
            set = sets[slot];
            if (set == null) {
                set = new IdentitySet();
                sets[slot] = set;
            }
            // The sorted positions insertIndex..size-1 move up by one to open the gap that the
            // next line fills.
            if (insertIndex < size) {
                IntArrays.copyInto(insertIndex + 1, insertIndex, size, order, order);
            }
            order[insertIndex] = slot;
            this.size++;
        } else {
            // grow all arrays to twice their length
            int newSize = order.length * 2;
            Object[] copiedSets = Arrays.copyOf(sets, newSize);
            NullChecks.checkNotNullExpressionValue(copiedSets, "copyOf(this, newSize)");
            IdentitySet[] newSets = (IdentitySet[]) copiedSets;
            // A full table means size equals the old length, so slot index size is the first new
            // slot and gets a fresh set.
            set = newSets[size] = new IdentitySet();
            Object[] newValues = Arrays.copyOf(values, newSize);
            NullChecks.checkNotNullExpressionValue(newValues, "copyOf(this, newSize)");
            newValues[size] = value;
            int[] newOrder = new int[newSize];
            // The new free slots size+1..newSize-1 map to themselves. For example, with 50 slots
            // and insertIndex 10, old positions 10..49 move to 11..50 and position 10 gets slot
            // 50.
            for (int i = size + 1; i < newSize; i++) {
                newOrder[i] = i;
            }
            if (insertIndex < size) {
                IntArrays.copyInto(insertIndex + 1, insertIndex, size, order, newOrder);
            }
            newOrder[insertIndex] = size;
            // The sorted prefix before insertIndex is copied unshifted into the new order array.
            if (insertIndex > 0) {
                IntArrays.copyIntoDefault(order, newOrder, insertIndex, 6);
            }
            slots = newSets;
            this.values = newValues;
            this.order = newOrder;
            this.size++;
        }
        // Reached only for a newly inserted value. An existing value's scope was added before the
        // early return.
        set.add(scope);
    }

    /** Scans the next token into {@link #slots}; a token of type -1 marks the end of the input. */
    public final void nextToken() throws ParseException2, IOException {
        // Implements a longest-match scan over the Lookup tables. Each pass of the outer loop
        // matches one lexeme from markedPos and either emits a token or restarts for lexemes that
        // produce none.
        Lookup lexer = (Lookup) values;
        int readEnd = lexer.readEnd;
        char[] buffer = lexer.buffer;
        tokens: while (true) {
            int pos = lexer.markedPos;
            int offset = lexer.charOffset;
            // The offset grows by the length of the previous lexeme before startRead moves. A
            // lexeme spanning positions 10 to 14 adds 4.
            lexer.charOffset = pos - lexer.startRead + offset;
            lexer.startRead = pos;
            lexer.currentPos = pos;
            // lexicalState is 0 normally and 2 inside a string, so string content is matched by
            // other DFA rows.
            lexer.state = Lookup.LEXICAL_STATES[lexer.lexicalState];
            int marked = pos;
            int action = -1;
            while (true) {
                int input;
                scan: {
                    int next;
                    // Characters come from the buffer until readEnd. Past it, the buffer is
                    // refilled unless end of input was already seen.
                    if (pos < readEnd) {
                        next = pos + 1;
                        input = buffer[pos];
                    } else {
                        if (lexer.atEof) {
                            input = -1;
                            break scan;
                        }
                        lexer.currentPos = pos;
                        lexer.markedPos = marked;
                        // move the unread part to the start of the buffer
                        int start = lexer.startRead;
                        // The lexeme in progress moves to the front of the buffer, and every
                        // position shifts by startRead, so the whole current lexeme stays in the
                        // buffer.
                        if (start > 0) {
                            char[] current = lexer.buffer;
                            System.arraycopy(current, start, current, 0, lexer.readEnd - start);
                            int end = lexer.readEnd;
                            int shift = lexer.startRead;
                            lexer.readEnd = end - shift;
                            lexer.currentPos -= shift;
                            lexer.markedPos -= shift;
                            lexer.startRead = 0;
                        }
                        int currentPos = lexer.currentPos;
                        char[] current = lexer.buffer;
                        // Even after compaction the lexeme fills the buffer, so the buffer grows
                        // to twice the current position.
                        if (currentPos >= current.length) {
                            char[] grown = new char[currentPos * 2];
                            System.arraycopy(current, 0, grown, 0, current.length);
                            lexer.buffer = grown;
                        }
                        Reader reader = lexer.reader;
                        char[] target = lexer.buffer;
                        int end = lexer.readEnd;
                        // Reads into the free tail of the buffer. The returned count says whether
                        // input remains.
                        int read = reader.read(target, end, target.length - end);
                        boolean eof;
                        if (read <= 0) {
                            // After a zero-length read, a single-character read either makes
                            // progress or confirms end of input.
                            if (read == 0) {
                                int single = lexer.reader.read();
                                if (single != -1) {
                                    lexer.buffer[lexer.readEnd++] = (char) single;
                                    eof = false;
                                } else {
                                    eof = true;
                                }
                            } else {
                                eof = true;
                            }
                        } else {
                            lexer.readEnd += read;
                            eof = false;
                        }
                        // The locals are reloaded because compaction or growth may have moved the
                        // positions and replaced the buffer.
                        int resume = lexer.currentPos;
                        marked = lexer.markedPos;
                        buffer = lexer.buffer;
                        readEnd = lexer.readEnd;
                        if (eof) {
                            input = -1;
                            break scan;
                        }
                        char c = buffer[resume];
                        next = resume + 1;
                        input = c;
                    }
                    int state = lexer.state;
                    // The next state comes from the row of the current state plus the column of
                    // the input character's class. -1 means no transition, which ends the match.
                    int row = Lookup.ROW_MAP[state] + Lookup.CHAR_MAP[input];
                    int nextState = Lookup.TRANSITIONS[row];
                    if (nextState != -1) {
                        lexer.state = nextState;
                        int attributes = Lookup.ATTRIBUTES[nextState];
                        // A state without attribute bit 1 set records nothing, and scanning
                        // continues.
                        if ((attributes & 1) != 1) {
                            pos = next;
                            continue;
                        }
                        // An accepting state records its end position and action, and scanning
                        // continues in search of a longer match.
                        if ((attributes & 8) != 8) {
                            marked = next;
                            action = nextState;
                            pos = next;
                            continue;
                        }
                        // With bit 8 also set, the state ends the match at once, and control
                        // leaves the scan block.
                        marked = next;
                        action = nextState;
                    }
                }
                // The next call starts at the end of the longest accepted match. Characters read
                // beyond it are scanned again.
                lexer.markedPos = marked;
                if (action >= 0) {
                    // Maps the accepting state to its action number. If nothing was accepted, -1
                    // stays and goes to the default case.
                    action = Lookup.ACTIONS[action];
                }
                Token token;
                emit: {
                    StringBuilder builder;
                    char escaped;
                    switch (action) {
                        // No rule matched this character, so its offset and the character are
                        // reported.
                        case 1:
                            throw new ParseException2(lexer.charOffset,
                                    new Character(lexer.buffer[lexer.startRead]), 0);
                        // An integer lexeme becomes a Long. If it overflows, as
                        // 9223372036854775808 does, the NumberFormatException leads to a
                        // BigInteger instead.
                        case 2:
                            {
                                String text = lexer.text();
                                try {
                                    Long number = Long.valueOf(text);
                                    token = new Token(0, number, 11);
                                    break emit;
                                } catch (NumberFormatException e) {
                                    BigInteger big = new BigInteger(text);
                                    token = new Token(0, big, 11);
                                    break emit;
                                }
                            }
                        // These actions drop the matched text without emitting a token and restart
                        // the scan at the next character.
                        case 3:
                        case 25:
                        case 26:
                        case 27:
                        case 28:
                        case 29:
                        case 30:
                        case 31:
                        case 32:
                        case 33:
                        case 34:
                        case 35:
                        case 36:
                        case 37:
                        case 38:
                        case 39:
                        case 40:
                        case 41:
                        case 42:
                        case 43:
                        case 44:
                        case 45:
                        case 46:
                        case 47:
                        case 48:
                            continue tokens;
                        case 4:
                            // start of a string
                            lexer.builder = null;
                            // Characters of the string pile up in this builder until action 13
                            // emits it.
                            lexer.builder = new StringBuilder();
                            lexer.lexicalState = 2;
                            continue tokens;
                        // Actions 5 to 10 give structural tokens of types 1 to 6, which carry no
                        // value.
                        case 5:
                            token = new Token(1, (Object) null, 11);
                            break emit;
                        case 6:
                            token = new Token(2, (Object) null, 11);
                            break emit;
                        case 7:
                            token = new Token(3, (Object) null, 11);
                            break emit;
                        case 8:
                            token = new Token(4, (Object) null, 11);
                            break emit;
                        case 9:
                            token = new Token(5, (Object) null, 11);
                            break emit;
                        case 10:
                            token = new Token(6, (Object) null, 11);
                            break emit;
                        case 11:
                            // Plain string content is appended exactly as matched.
                            lexer.builder.append(lexer.text());
                            continue tokens;
                        case 12:
                            // The escape actions choose the character to append. The append after
                            // the switch then adds it and restarts the scan.
                            builder = lexer.builder;
                            escaped = '\\';
                            break;
                        case 13:
                            // end of a string
                            lexer.lexicalState = 0;
                            token = new Token(0, lexer.builder.toString(), 11);
                            break emit;
                        case 14:
                            builder = lexer.builder;
                            escaped = '"';
                            break;
                        case 15:
                            builder = lexer.builder;
                            escaped = '/';
                            break;
                        case 16:
                            lexer.builder.append('\b');
                            continue tokens;
                        case 17:
                            builder = lexer.builder;
                            escaped = '\f';
                            break;
                        case 18:
                            builder = lexer.builder;
                            escaped = '\n';
                            break;
                        case 19:
                            builder = lexer.builder;
                            escaped = '\r';
                            break;
                        case 20:
                            builder = lexer.builder;
                            escaped = '\t';
                            break;
                        case 21:
                            {
                                // A lexeme with a fraction or exponent rule goes through
                                // Double.valueOf.
                                Double number = Double.valueOf(lexer.text());
                                token = new Token(0, number, 11);
                                break emit;
                            }
                        case 22:
                            // A JSON null becomes a type 0 token whose value is null, so
                            // parseReader stores null like any other scalar.
                            token = new Token(0, (Object) null, 11);
                            break emit;
                        case 23:
                            {
                                // Boolean.valueOf yields true only for the text true, ignoring
                                // case.
                                Boolean flag = Boolean.valueOf(lexer.text());
                                token = new Token(0, flag, 11);
                                break emit;
                            }
                        case 24:
                            // unicode escape
                            try {
                                // The first two characters of the lexeme are skipped and the rest
                                // is read as hexadecimal. For example, 00e9 gives code 233, which
                                // is appended as one char.
                                int code = Integer.parseInt(lexer.text().substring(2), 16);
                                lexer.builder.append((char) code);
                                continue tokens;
                            } catch (Exception e) {
                                throw new ParseException2(lexer.charOffset, e, 2);
                            }
                        default:
                            {
                                // Reaching the end of input with nothing consumed is the normal
                                // end, marked by a null token.
                                if (input == -1 && lexer.startRead == lexer.currentPos) {
                                    lexer.atEof = true;
                                    token = null;
                                    break emit;
                                }
                                // Any other unmatched case throws an Error. Its message is
                                // ERROR_MESSAGES[1], or index 0 if that index is out of range.
                                String[] messages = Lookup.ERROR_MESSAGES;
                                String message;
                                try {
                                    message = messages[1];
                                } catch (ArrayIndexOutOfBoundsException e) {
                                    message = messages[0];
                                }
                                throw new Error(message);
                            }
                    }
                    builder.append(escaped);
                    continue tokens;
                }
                // The null end token is replaced by a type -1 token, so slots always holds a token
                // after this call.
                slots = token;
                if (token == null) {
                    slots = new Token(-1, (Object) null, 11);
                }
                return;
            }
        }
    }

    /**
     * Removes scope from the value's set and returns whether it was present. The value leaves the
     * table only when its last scope is gone.
     */
    public final boolean remove(Object value, Object scope) {
        NullChecks.checkNotNullParameter(value, "value");
        int index = find(value);
        int[] order = (int[]) this.order;
        IdentitySet[] sets = (IdentitySet[]) slots;
        Object[] values = (Object[]) this.values;
        int size = this.size;
        // An absent value returns false without changing anything.
        if (index >= 0) {
            int slot = order[index];
            IdentitySet set = sets[slot];
            if (set == null) {
                return false;
            }
            boolean removed = set.remove(scope);
            // Values that still have other scopes stay where they are.
            if (set.size == 0) {
                int next = index + 1;
                if (next < size) {
                    // Moves the sorted positions after index down by one to close the gap.
                    IntArrays.copyInto(index, next, size, order, order);
                }
                size--;
                // The freed slot is parked just past the live range, where add takes it first. Its
                // value is cleared but its empty set is kept for reuse.
                order[size] = slot;
                values[slot] = null;
                this.size = size;
            }
            return removed;
        }
        return false;
    }

    /**
     * Binary search by identity hash code; returns the index of the value,
     * or -(insertion index + 1) when it is absent.
     */
    public final int find(Object value) {
        // Entries are sorted by identity hash code. Distinct objects can share a hash, so a match
        // must be the same reference.
        int hash = System.identityHashCode(value);
        int high = size - 1;
        Object[] values = (Object[]) this.values;
        int[] order = (int[]) this.order;
        int low = 0;
        while (low <= high) {
            // Operator precedence makes this (low + high) >>> 1. The unsigned shift keeps the
            // midpoint non-negative even if the sum overflows.
            int mid = low + high >>> 1;
            Object midValue = values[order[mid]];
            int midHash = System.identityHashCode(midValue);
            if (midHash < hash) {
                low = mid + 1;
                continue;
            }
            if (midHash > hash) {
                high = mid - 1;
                continue;
            }
            if (value == midValue) {
                return mid;
            }
            // equal hash codes: look at the neighbours on both sides
            int found;
            // On a hash match with a different object, the run of equal hashes to the left is
            // scanned first.
            for (found = mid - 1; -1 < found; found--) {
                Object other = values[order[found]];
                if (other == value) {
                    return found;
                }
                if (System.identityHashCode(other) != hash) {
                    break;
                }
            }
            // Then the run to the right is scanned. If the value is absent, it belongs just past
            // the run. For example, a run at positions 3..5 gives -7, so add inserts at 6.
            mid++;
            int count = size;
            while (true) {
                if (mid < count) {
                    Object other = values[order[mid]];
                    if (other == value) {
                        found = mid;
                        break;
                    }
                    if (System.identityHashCode(other) == hash) {
                        mid++;
                        continue;
                    }
                } else {
                    // A run that reaches the end puts the insertion point at size, returned as
                    // -(size + 1).
                    mid = size;
                }
                mid++;
                found = -mid;
                break;
            }
            return found;
        }
        // Plain binary search miss: low is the insertion point, so low 4 returns -5.
        low++;
        return -low;
    }

    /**
     * Membership is by reference identity, not equals.
     */
    public final boolean contains(Object element) {
        NullChecks.checkNotNullParameter(element, "element");
        return find(element) >= 0;
    }

    /**
     * index is a sorted position, such as a result of find, and is mapped through order to the
     * slot holding the set.
     */
    public final IdentitySet setAt(int index) {
        IdentitySet set = ((IdentitySet[]) slots)[((int[]) order)[index]];
        NullChecks.checkNotNull(set);
        return set;
    }

    /**
     * A null column is ignored. Otherwise each cell's row number is derived, invalid cells are
     * removed, and cells whose row numbers break the top-to-bottom sequence are set to null.
     */
    public final void adjustRowNumbers(CodewordColumn column) {
        if (column != null) {
            Tables indicator = (Tables) column;
            Cell metadata = (Cell) order;
            Cell[] cells = (Cell[]) indicator.codewords;
            for (Cell cell : cells) {
                if (cell != null) {
                    // For example, value 95 and bucket 7 give 95 / 30 * 3 = 9 plus 7 / 3 = 2, so
                    // row number 11.
                    int base = cell.value / 30 * 3;
                    cell.rowNumber = cell.bucket / 3 + base;
                }
            }
            indicator.removeInvalidCells(cells, metadata);
            Bounds bounds = (Bounds) indicator.bounds;
            boolean left = indicator.isLeft;
            // The corners on the indicator's own side give the image row range. Their y values are
            // truncated to int.
            DfaTable top = left ? bounds.topLeft : bounds.topRight;
            DfaTable bottom = left ? bounds.bottomLeft : bounds.bottomRight;
            int row = indicator.imageRowToIndex((int) top.y);
            int lastRow = indicator.imageRowToIndex((int) bottom.y);
            int previousRow = -1;
            int maxHeight = 1;
            int height = 0;
            // Rows run from top inclusive to bottom exclusive. previousRow is the last accepted
            // row number, height counts the image rows that carried it, and maxHeight is the
            // tallest finished run.
            for (; row < lastRow; row++) {
                Cell cell = cells[row];
                if (cell != null) {
                    int rowNumber = cell.rowNumber;
                    int diff = rowNumber - previousRow;
                    // The same row number again means another image row of the same row.
                    if (diff == 0) {
                        height++;
                    } else {
                        // The next row number closes a run, so its height may raise maxHeight.
                        if (diff == 1) {
                            maxHeight = Math.max(maxHeight, height);
                        } else {
                            // Cells are dropped if their row number goes backwards, reaches the
                            // metadata's row count, or jumps by more rows than image rows scanned
                            // so far.
                            if (diff < 0 || rowNumber >= metadata.rowNumber || diff > row) {
                                cells[row] = null;
                                continue;
                            }
                            // Tall runs widen the checked gap. Moving from row number 4 to 6 gives
                            // diff 2, and with maxHeight 4 that becomes 4.
                            if (maxHeight > 2) {
                                diff *= maxHeight - 2;
                            }
                            // drop the cell when one of the rows it skips is already filled
                            boolean invalid = diff >= row;
                            // The cell is also dropped when any of the diff rows just above it
                            // already holds a cell, or when it sits too near the top (diff at
                            // least its row).
                            for (int i = 1; i <= diff && !invalid; i++) {
                                invalid = cells[row - i] != null;
                            }
                            if (invalid) {
                                cells[row] = null;
                                continue;
                            }
                        }
                        // Only accepted cells move previousRow. Dropped cells leave the sequence
                        // unchanged.
                        previousRow = cell.rowNumber;
                        height = 1;
                    }
                }
            }
        }
    }

    /**
     * Empties the table: every slot becomes free and maps to itself, and every value is cleared.
     */
    public final void clear() {
        IdentitySet[] sets = (IdentitySet[]) slots;
        int[] order = (int[]) this.order;
        Object[] values = (Object[]) this.values;
        // All three arrays share one length because add always grows them together.
        int length = sets.length;
        for (int i = 0; i < length; i++) {
            IdentitySet set = sets[i];
            if (set != null) {
                // Sets are emptied rather than dropped, so add can reuse them.
                set.clear();
            }
            order[i] = i;
            values[i] = null;
        }
        size = 0;
    }

    /**
     * Removes scope from every live value and drops values that no longer have a scope, keeping
     * the rest sorted.
     */
    public final void removeScope(Object scope) {
        NullChecks.checkNotNullParameter(scope, "scope");
        int[] order = (int[]) this.order;
        IdentitySet[] sets = (IdentitySet[]) slots;
        Object[] values = (Object[]) this.values;
        int size = this.size;
        int kept = 0;
        // Each swap moves a non-empty entry to the next kept position. Kept entries keep their
        // relative order, and emptied slot indices collect after them as free slots.
        for (int i = 0; i < size; i++) {
            int slot = order[i];
            IdentitySet set = sets[slot];
            NullChecks.checkNotNull(set);
            set.remove(scope);
            if (set.size > 0) {
                // move non-empty sets to the front
                if (kept != i) {
                    int other = order[kept];
                    order[kept] = slot;
                    order[i] = other;
                }
                kept++;
            }
        }
        // For example, remaining set sizes 2, 0, 1 reorder the slots to s0, s2, s1 with kept 2,
        // and values[s1] is cleared here.
        int end = this.size;
        for (int i = kept; i < end; i++) {
            values[order[i]] = null;
        }
        // Positions kept..old size now hold the freed slots, ahead of the other free ones.
        this.size = kept;
    }

    @Override
    public final String toString() {
        // Only mode 1 has its own text: one line per codeword row, with a cell of row number and
        // value per column.
        switch (mode) {
            case 1:
                {
                    CodewordColumn[] columns = (CodewordColumn[]) values;
                    CodewordColumn first = columns[0];
                    // The row count comes from the first column, or from the last, at index size +
                    // 1, when the first is null.
                    if (first == null) {
                        first = columns[size + 1];
                    }
                    try (Formatter formatter = new Formatter()) {
                        for (int row = 0; row < ((Cell[]) first.codewords).length; row++) {
                            // Each line starts with the row index padded to three places.
                            formatter.format("CW %3d:", Integer.valueOf(row));
                            for (int column = 0; column < size + 2; column++) {
                                if (columns[column] == null) {
                                    formatter.format("    |   ");
                                } else {
                                    Cell cell = ((Cell[]) columns[column].codewords)[row];
                                    if (cell == null) {
                                        formatter.format("    |   ");
                                    } else {
                                        // For example, a cell with row number 2 and value 17
                                        // prints as "   2| 17". Missing columns and cells print
                                        // blanks of the same width.
                                        formatter.format(" %3d|%3d",
                                                Integer.valueOf(cell.rowNumber),
                                                Integer.valueOf(cell.value));
                                    }
                                }
                            }
                            formatter.format("%n");
                        }
                        return formatter.toString();
                    }
                }
            // Every other mode uses Object's default text.
            default:
                return super.toString();
        }
    }

}
