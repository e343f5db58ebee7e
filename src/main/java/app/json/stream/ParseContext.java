/*
 * Per-level parse state for a JSON reader: each context keeps its parent, one cached child, the
 * current field name, its start line and column, and an optional duplicate-name tracker. Entering
 * an object or array reuses the cached child and resets it rather than allocating, so a context
 * has one live child at a time and a child returned earlier is overwritten. registerFieldName
 * records each name and, when a tracker is set, throws a JsonParseException once the tracker's
 * addIfAbsent returns true.
 */
package app.json.stream;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonStreamContext;

import app.ui.Environment2;

public final class ParseContext
  extends JsonStreamContext
{
  public final ParseContext parent;
  public ParseContext child;
  public String currentName;
  public int line;
  public int column;
  public final Environment2 duplicateTracker;
  
  public ParseContext(ParseContext parentContext, Environment2 dups, int type, int lineNr, int colNr)
  {
    parent = parentContext;
    duplicateTracker = dups;
    a = type;
    line = lineNr;
    column = colNr;
    b = -1;
  }
  
  @Override
  public final String a()
  {
    return currentName;
  }
  
  public final ParseContext createChildObjectContext(int lineNr, int colNr)
  {
    ParseContext ctxt = child;
    if (ctxt == null)
    {
      Environment2 dups = null;
      Environment2 tmpDups = duplicateTracker;
      if (tmpDups != null) {
        // The child gets a fresh tracker over the same source, so names seen at the parent's level
        // are not counted in the child.
        dups = new Environment2(tmpDups.source);
      }
      child = (ctxt = new ParseContext(this, dups, 2, lineNr, colNr));
    }
    else
    {
      ctxt.a = 2;
      ctxt.b = -1;
      ctxt.line = lineNr;
      ctxt.column = colNr;
      ctxt.currentName = null;
      Environment2 childDups = ctxt.duplicateTracker;
      if (childDups != null) {
        // Clearing the reused tracker drops names recorded while this child served an earlier
        // object or array, so they are not taken as duplicates.
        childDups.firstName = null;
        childDups.secondName = null;
        childDups.seen = null;
      }
    }
    return ctxt;
  }
  
  public final ParseContext createChildArrayContext(int lineNr, int colNr)
  {
    ParseContext ctxt = child;
    if (ctxt == null)
    {
      Environment2 dups = null;
      Environment2 tmpDups = duplicateTracker;
      if (tmpDups != null) {
        dups = new Environment2(tmpDups.source);
      }
      child = (ctxt = new ParseContext(this, dups, 1, lineNr, colNr));
      return ctxt;
    }
    ctxt.a = 1;
    ctxt.b = -1;
    ctxt.line = lineNr;
    ctxt.column = colNr;
    ctxt.currentName = null;
    Environment2 childDups = ctxt.duplicateTracker;
    if (childDups != null) {
      childDups.firstName = null;
      childDups.secondName = null;
      childDups.seen = null;
    }
    return ctxt;
  }
  
  public final void registerFieldName(String name)
  {
    currentName = name;
    Environment2 tmpDups = duplicateTracker;
    if (tmpDups == null) {
      return;
    }
    if (tmpDups.addIfAbsent(name)) {
      Object src = tmpDups.source;
      throw rethrow(new JsonParseException(src instanceof JsonParser ? (JsonParser) src : null,
          "Duplicate field '" + name + "'"));
    }
  }
  
  // Throws a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
