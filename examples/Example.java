/*
 * Starts a Spring context that scans com.nornerex.utils, then uses the library as a caller would.
 * Two string conditions are converted into typed query fields. A parameter map is turned into a
 * query info whose type, paging and fields are printed. A money amount and a parsed date time are
 * printed through MoneyConverter and DateUtils. The context is closed in a finally block whether
 * or not a step throws.
 */
import com.nornerex.beans.ConditionConfigField;
import com.nornerex.beans.QueryField;
import com.nornerex.beans.QueryInfo;
import com.nornerex.utils.data.DateUtils;
import com.nornerex.utils.data.MoneyConverter;
import com.nornerex.utils.queryfield.QueryFieldUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * Starts the library the way a caller does: a Spring context scanning com.nornerex.utils.
 */
public class Example {

    /**
     * Every condition built here uses the operator "=", so only name, value and type name differ
     * between the two examples.
     */
    private static ConditionConfigField field(String name, String value, String type) {
        ConditionConfigField field = new ConditionConfigField();
        field.setFieldName(name);
        field.setFieldValue(value);
        field.setFieldType(type);
        field.setOperator("=");
        return field;
    }

    public static void main(String[] args) {
        AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext("com.nornerex.utils");
        try {
            for (ConditionConfigField config : new ConditionConfigField[] { field("age", "42", "int"),
                    field("since", "2020-01-02 10:20:30", "Date") }) {
                QueryField field = QueryFieldUtils.convert(config);
                Object value = field.getFieldValue();
                // Printing the runtime class shows what each type string produced, "int" versus
                // "Date"; a null value would make getClass throw.
                System.out.println(field.getFieldName() + " = " + value + " (" + value.getClass().getSimpleName() + ")");
            }

            // LinkedHashMap keeps insertion order, so anything iterating params sees name, limit,
            // page in that order.
            Map<String, String> params = new LinkedHashMap<String, String>();
            params.put("name", "ann");
            params.put("limit", "20");
            params.put("page", "2");
            QueryInfo info = QueryFieldUtils.getQueryInfo(params, "user", "limit", "page");
            System.out.println("query " + info.getQueryType() + ": page " + info.getPagingInfo().getCurrentPage() + ", "
                    + info.getPagingInfo().getPageSize() + " a page");
            for (QueryField field : info.getQueryFields()) {
                System.out.println("  " + field.getFieldName() + " " + field.getOperator() + " " + field.getFieldValue());
            }

            System.out.println(MoneyConverter.getInstance().convertChinese(1234.56));
            System.out.println(DateUtils.formatDateTime(DateUtils.convertToDate("2020-01-02 10:20:30")));
        } finally {
            context.close();
        }
    }
}
