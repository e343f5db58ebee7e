/*
 * Per-level write state for a JSON generator, answering each name and value with a status code. In
 * a type 2 context every value needs a name first: writeFieldName answers 4 if a name is already
 * pending or the type is not 2, else 0 for the first name and 1 after. nextStatus answers 5 for a
 * value with no pending name, else 2. A repeated name throws when a tracker is set.
 */
package app.json.stream;

import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonStreamContext;

import app.ui.Environment2;

public final class WriteContext
  extends JsonStreamContext
{
  public WriteContext child;
  public final WriteContext parent;
  public String currentName;
  public boolean hasPendingValue;
  public final Environment2 duplicateTracker;
  
  public WriteContext(int type, WriteContext parentContext, Environment2 dups)
  {
    a = type;
    parent = parentContext;
    duplicateTracker = dups;
    b = -1;
  }
  
  @Override
  public final String a()
  {
    return currentName;
  }
  
  public final int writeFieldName(String name)
  {
    if ((a != 2) || (hasPendingValue)) {
      return 4;
    }
    hasPendingValue = true;
    currentName = name;
    Environment2 tmpDups = duplicateTracker;
    if ((tmpDups != null) && 
      (tmpDups.addIfAbsent(name)))
    {
      Object src = tmpDups.source;
      if (src instanceof JsonGenerator)
      {
        JsonGenerator gen = (JsonGenerator) src;
      }
      throw rethrow(new JsonGenerationException("Duplicate field '" + name + "'"));
    }
    return b < 0 ? 0 : 1;
  }
  
  public final int nextStatus()
  {
    if (a == 2)
    {
      if (!hasPendingValue) {
        return 5;
      }
      hasPendingValue = false;
      b += 1;
      return 2;
    }
    if (a == 1) {
      return b++ >= 0 ? 1 : 0;
    }
    // Type 1 gives 0 for the first element as b moves from -1, then 1; other types give 0 for the
    // first value, then 3.
    return ++b != 0 ? 3 : 0;
  }
  
  // Throws a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
