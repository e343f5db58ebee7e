/*
 * Base state for JSON generators: the constructor reads the feature bits once, setting
 * highestEscapedChar to 127 when ESCAPE_NON_ASCII is on and marking field names unquoted when
 * QUOTE_FIELD_NAMES is off, while the escape table and character escapes start at shared defaults.
 */
package app.json.stream;

import com.fasterxml.jackson.core.JsonGenerator;

import app.json.base.GeneratorBase;
import app.json.format.FormatDefaults;
import app.json.io.CharTable;
import app.json.io.IoContext;
import app.json.io.SerializableText;

public abstract class BaseJsonGenerator
  extends GeneratorBase
{
  public static final int[] DEFAULT_ESCAPES = CharTable.OUTPUT_ESCAPES;
  public final IoContext output;
  public int[] escapes = DEFAULT_ESCAPES;
  public int highestEscapedChar;
  public final boolean unquotedFieldNames;
  public SerializableText characterEscapes = FormatDefaults.DEFAULT_TEXT;
  
  public BaseJsonGenerator(IoContext outputContainer, int features)
  {
    super(features);
    output = outputContainer;
    if (JsonGenerator.Feature.ESCAPE_NON_ASCII.enabledIn(features)) {
      // 127 is the highest ASCII code point; with the feature off the field keeps its default of
      // 0.
      highestEscapedChar = 127;
    }
    unquotedFieldNames = (!JsonGenerator.Feature.QUOTE_FIELD_NAMES.enabledIn(features));
  }
  
  public final void failNotFieldName(String methodName)
  {
	  JsonGenerator.a(String.format("Can not %s, expecting field name (context: %s)", methodName, outputContext.e()));
	  throw null;
  }
}
