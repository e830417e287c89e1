/*
 * Runs the validators the usecases use against a table of rule, data type, charger value, rule
 * values and expected outcome, all written as text. Each row is split on whitespace and becomes a
 * SETTINGS-scheme ValidationDescriptor whose values come from the comma-separated column. The row
 * is then checked with validateDashboard. Rows whose result differs from the expected flag are
 * collected, so one failing run lists every wrong row at once.
 */
package com.calrilix.bits.jumpstart.repository.main.testing.validator

import com.calrilix.bits.jumpstart.model.enum_.DataType
import com.calrilix.bits.jumpstart.model.enum_.Scheme
import com.calrilix.bits.jumpstart.model.enum_.ValidatorType
import com.calrilix.bits.jumpstart.model.main.common.Internationalization
import com.calrilix.bits.jumpstart.model.main.common.Messages
import com.calrilix.bits.jumpstart.model.main.common.ValidationDescriptor
import com.calrilix.bits.jumpstart.model.main.common.ValidationFailure
import com.calrilix.bits.jumpstart.model.main.common.ValidationSuccess
import com.calrilix.bits.jumpstart.model.main.common.ValueConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The tester's validator rules on the charger's value as text, as the validation usecases call them. */
@RunWith(RobolectricTestRunner::class)
class ValidatorRulesTest {
    /**
     * One validator instance per ValidatorType; getValue below throws for a type missing here, so
     * every rule used in the table needs an entry.
     */
    private val validators = mapOf(
        ValidatorType.EQUAL to EqualValidator(), ValidatorType.GREATER_THAN to GreaterThenValidator(),
        ValidatorType.LESS_THAN to LessThenValidator(), ValidatorType.EQUAL_OR_GREATER_THAN to EqualOrGreaterThenValidator(),
        ValidatorType.EQUAL_OR_LESS_THAN to EqualOrLessThenValidator(), ValidatorType.BETWEEN to BetweenValidator(),
        ValidatorType.CONTAINS to ContainsValidator(), ValidatorType.NOT_CONTAINS to NotContainsValidator(),
    )
    /**
     * Translations left null for the pass and fail messages, whose texts the rows do not check.
     */
    private val none = Internationalization(null, null, null, null)

    // rule, data type (as in the question files), charger value, the rule's values, passes
    private val table = """
        equal                  int                                      35             35     true
        equal                  int                                      36             35     false
        equal                  double                                   1              1.0    true
        equal                  string                                   Eco            eco    false
        equal                  select-configuration-field-update        eco            eco    true
        equal                  number-configuration-field-update        16             16     true
        greater_than           int                                      35             0      true
        greater_than           int                                      0              0      false
        greater_than           double                                   16             6      true
        greater_than           string                                   9              10     true
        less_than              int                                      35             80     true
        less_than              int                                      80             80     false
        less_than              double                                   16             32     true
        equal_or_greater_than  int                                      35             35     true
        equal_or_greater_than  int                                      34             35     false
        equal_or_greater_than  double                                   50             50     true
        equal_or_less_than     int                                      35             35     true
        equal_or_less_than     int                                      36             35     false
        equal_or_less_than     double                                   50             50     true
        between                int                                      0              0,60   true
        between                int                                      60             0,60   true
        between                int                                      61             0,60   false
        between                double                                   16             6,32   true
        between                double                                   5.9            6,32   false
        contains               string                                   Idle<br>ready  idle   true
        contains               string                                   Charging       idle   false
        contains               simple-string-configuration-field-update Garage         garage true
        notContains            string                                   Idle<br>ready  error  true
        notContains            simple-string-configuration-field-update Testgarage     test   false
    """.trimIndent().lines()

    /**
     * The rows pin down the rules. Equal on double compares numbers (1 equals 1.0), while on
     * string it is case-sensitive (Eco is not eco). Greater_than on string compares text, so 9
     * counts as above 10. Between includes both ends (0 and 60 pass 0,60; 61 fails). Contains and
     * notContains ignore case (Idle<br>ready contains idle).
     */
    @Test
    fun rulesDecideOnNumbersAndText() {
        // filter keeps the rows whose outcome is wrong, so the assertion at the end prints exactly
        // those rows.
        val wrong = table.filter { row ->
            val (rule, type, value, values, passes) = row.trim().split(Regex("\\s+"))
            // Rule and type are looked up by their text value, and single throws if a table word
            // matches no constant. The values column is split on commas, so 0,60 becomes the two
            // bounds of between.
            val descriptor = ValidationDescriptor(
                Scheme.SETTINGS, ValidatorType.values().single { it.value == rule }, DataType.values().single { it.value == type },
                true, values.split(",").map { ValueConfig(it, null, null, null, null) },
                Messages(ValidationSuccess("pass", none), ValidationFailure("fail", none))
            )
            // validateDashboard is called for every row even though the scheme is SETTINGS.
            // toBoolean reads anything other than true (ignoring case) as false.
            validators.getValue(descriptor.validator!!).validateDashboard(descriptor, value) != passes.toBoolean()
        }
        // Comparing with an empty list makes a failure show the offending rows themselves.
        assertEquals(emptyList<String>(), wrong)
    }
}
