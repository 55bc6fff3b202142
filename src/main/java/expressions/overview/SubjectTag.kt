/*
 * Maps subject tag strings found in JSON to enum constants, each of which carries a drawable
 * resource ID for its icon. Gson's built-in enum adapter reads a constant when the incoming string
 * exactly equals, case included, its @SerializedName value or one of its alternate values. When
 * writing, it always emits the primary value, never an alternate. An unrecognized string gives
 * null rather than an exception, so code holding parsed tags has to expect null. Matching is by
 * string and not by position, so constants can be added or moved without changing how existing
 * JSON is read.
 */
package expressions.overview

import com.google.gson.annotations.SerializedName
import com.belriria.student.R

/**
 * Because of the annotations, the JSON strings and not the Kotlin constant names form the wire
 * format; dropping an annotation would make that constant read and write its own name instead.
 */
enum class SubjectTag(
    val iconResId: Int,
) {

    /**
     * With no alternates, WORK is read only from "munka" and always written back as "munka".
     */
    @SerializedName("munka") WORK(R.drawable.ic_expression_tag_work),
    /**
     * Alternates apply to reading only: both "utazas" and "international_business" parse to
     * TRAVEL, but TRAVEL is always written as "utazas".
     */
    @SerializedName("utazas", alternate = ["international_business"]) TRAVEL(R.drawable.ic_expression_tag_travel),
    /**
     * A round trip can change the string: JSON "transport" gives TRANSPORTATION, which then
     * serializes as "kozlekedes".
     */
    @SerializedName("kozlekedes", alternate = ["transport"]) TRANSPORTATION(R.drawable.ic_expression_tag_transportation),

    /**
     * GASTRONOMY takes only "gasztronomia"; the similar string "gastronomy" belongs to
     * CATERING_GASTRONOMY further down, so the two parse to different constants.
     */
    @SerializedName("gasztronomia") GASTRONOMY(R.drawable.ic_expression_tag_gastronomy),
    @SerializedName("eletmod") LIFESTYLE(R.drawable.ic_expression_tag_lifestyle),
    /**
     * HOME also accepts "property_law", which stays apart from "property_offences" because only
     * whole strings match, never prefixes.
     */
    @SerializedName("otthon", alternate = ["property_law"]) HOME(R.drawable.ic_expression_tag_home),
    /**
     * BUSINESS_LAW has a primary value only and is not an alternate of LAW, which reads just
     * "jog".
     */
    @SerializedName("business_law") BUSINESS_LAW(R.drawable.ic_expression_tag_business_law),

    /**
     * ROUTINE accepts "event_management", while "events" alone maps to EVENTS; whole-string lookup
     * keeps the two from colliding.
     */
    @SerializedName("mindennapok", alternate = ["event_management"]) ROUTINE(R.drawable.ic_expression_tag_routine),
    /**
     * A constant may have several alternates: "kapcsolatok", "ethics" and "private_intl_law" all
     * read as RELATIONSHIPS, while "vet_ethics" and "ethics_communication" keep their own
     * constants.
     */
    @SerializedName("kapcsolatok", alternate = ["ethics", "private_intl_law"]) RELATIONSHIPS(R.drawable.ic_expression_tag_relationships),
    /**
     * COMMUNICATION reads only "kommunikacio"; plain "communication" is an alternate of
     * ACCOUNTABILITY, so JSON "communication" yields ACCOUNTABILITY, not this constant.
     */
    @SerializedName("kommunikacio") COMMUNICATION(R.drawable.ic_expression_tag_communication),
    @SerializedName("erzelmek") EMOTIONS(R.drawable.ic_expression_tag_emotions),

    /**
     * TECHNOLOGY reads "technologia" and "computer_fundamentals"; the string "technology" maps to
     * CATERING_TECHNOLOGY instead.
     */
    @SerializedName("technologia", alternate = ["computer_fundamentals"]) TECHNOLOGY(R.drawable.ic_expression_tag_technology),
    @SerializedName("tudomanyok") SCIENCE(R.drawable.ic_expression_tag_science),
    @SerializedName("kornyezet") ENVIRONMENT(R.drawable.ic_expression_tag_environment),
    /**
     * "kornyezet_vedelem" never falls back to ENVIRONMENT ("kornyezet") since matching is exact;
     * "environmental" is a third constant, ENVIRONMENTAL.
     */
    @SerializedName("kornyezet_vedelem") ENVIRONMENT_PROTECTION(R.drawable.ic_expression_tag_environment_protection),

    /**
     * FREE_TIME accepts "entertainment" on reading but is written as "szabadido", so data that
     * arrived as "entertainment" leaves with the primary string.
     */
    @SerializedName("szabadido", alternate = ["entertainment"]) FREE_TIME(R.drawable.ic_expression_tag_free_time),
    /**
     * SPORTS_AND_GAMES is read and written as "sport", so the lowercase "sports_and_games" does
     * not match it.
     */
    @SerializedName("sport") SPORTS_AND_GAMES(R.drawable.ic_expression_tag_sports_and_games),
    @SerializedName("tanulas") STUDYING(R.drawable.ic_expression_tag_studying),
    @SerializedName("fashion") FASHION(R.drawable.ic_expression_tag_fashion),

    /**
     * Alternates are compared as literal strings, so "f&b_operations" matches only with the
     * ampersand exactly as shown.
     */
    @SerializedName("szolgaltatasok", alternate = ["f&b_operations"]) SERVICES(R.drawable.ic_expression_tag_services),
    @SerializedName("kultura") CULTURE(R.drawable.ic_expression_tag_culture),
    @SerializedName("gazdasag") BUSINESS(R.drawable.ic_expression_tag_business),
    /**
     * LAW reads only "jog"; the many *_law constants below are separate tags, not aliases of it.
     */
    @SerializedName("jog") LAW(R.drawable.ic_expression_tag_law),

    @SerializedName("kotoszavak") CONJUNCTIONS(R.drawable.ic_expression_tag_conjunctions),
    @SerializedName("toltelekszavak") FILLERS(R.drawable.ic_expression_tag_fillers),
    /**
     * NUMBERS_AND_DATETIME is written as "ido"; the constant name is not what appears in JSON.
     */
    @SerializedName("ido") NUMBERS_AND_DATETIME(R.drawable.ic_expression_tag_numbers_and_datetime),
    @SerializedName("leadership") LEADERSHIP(R.drawable.ic_expression_tag_leadership),

    @SerializedName("hr") HR(R.drawable.ic_expression_tag_hr),
    @SerializedName("entrepreneurship") ENTREPRENEURSHIP(R.drawable.ic_expression_tag_entrepreneurship),
    @SerializedName("financial_reporting") FINANCIAL_REPORTING(R.drawable.ic_expression_tag_financial_reporting),
    @SerializedName("investments_and_risks") INVESTMENTS_AND_RISKS(R.drawable.ic_expression_tag_investments_and_risks),

    /**
     * BANKING also accepts "tortenelem", so that string parses to BANKING, which is always written
     * as "banking".
     */
    @SerializedName("banking", alternate = ["tortenelem"]) BANKING(R.drawable.ic_expression_tag_banking),
    @SerializedName("taxation") TAXATION(R.drawable.ic_expression_tag_taxation),
    /**
     * ACCOUNTABILITY has the most alternates in this enum: "adjudication", "client_communication"
     * and "communication" all read as ACCOUNTABILITY, which is always written as "accountability".
     */
    @SerializedName("accountability", alternate = ["adjudication", "client_communication", "communication"]) ACCOUNTABILITY(R.drawable.ic_expression_tag_accountability),
    @SerializedName("digital_marketing") DIGITAL_MARKETING(R.drawable.ic_expression_tag_digital_marketing),

    @SerializedName("market_research") MARKET_RESEARCH(R.drawable.ic_expression_tag_market_research),
    @SerializedName("brand_management") BRAND_MANAGEMENT(R.drawable.ic_expression_tag_brand_management),
    @SerializedName("data_driven_marketing") DATA_DRIVEN_MARKETING(R.drawable.ic_expression_tag_data_driven_marketing),
    /**
     * SOCIAL_RESPONSIBILITY also reads "tour_operation"; "tourism_basics", "passive_tourism" and
     * "active_tourism" are distinct constants further down.
     */
    @SerializedName("social_responsibility", alternate = ["tour_operation"]) SOCIAL_RESPONSIBILITY(R.drawable.ic_expression_tag_social_responsibility),

    @SerializedName("physiology") PHYSIOLOGY(R.drawable.ic_expression_tag_physiology),
    @SerializedName("cell_biology") CELL_BIOLOGY(R.drawable.ic_expression_tag_cell_biology),
    /**
     * Constant name and string differ here: DEVELOPMENT_BIOLOGY is read and written as
     * "developmental_biology", and only the string matters for JSON.
     */
    @SerializedName("developmental_biology") DEVELOPMENT_BIOLOGY(R.drawable.ic_expression_tag_development_biology),
    @SerializedName("neurology") NEUROLOGY(R.drawable.ic_expression_tag_neurology),

    @SerializedName("general_pathology") GENERAL_PATHOLOGY(R.drawable.ic_expression_tag_general_pathology),
    @SerializedName("systemic_pathology") SYSTEMIC_PATHOLOGY(R.drawable.ic_expression_tag_systemic_pathology),
    @SerializedName("infectious_diseases") INFECTIOUS_DISEASES(R.drawable.ic_expression_tag_infectious_diseases),
    /**
     * GENETIC_DISORDERS reads "genetic_disorders", "biology" and "genetics_and_breeding";
     * "cell_biology" stays separate because matching is exact.
     */
    @SerializedName("genetic_disorders", alternate = ["biology", "genetics_and_breeding"]) GENETIC_DISORDERS(R.drawable.ic_expression_tag_genetic_disorders),

    @SerializedName("immunology") IMMUNOLOGY(R.drawable.ic_expression_tag_immunology),
    @SerializedName("medications") MEDICATIONS(R.drawable.ic_expression_tag_medications),
    /**
     * SURGERY also reads "surgical_procedures", while "procedures" and "civil_procedures" map to
     * their own constants.
     */
    @SerializedName("surgery", alternate = ["surgical_procedures"]) SURGERY(R.drawable.ic_expression_tag_surgery),
    @SerializedName("medical_devices") MEDICAL_DEVICES(R.drawable.ic_expression_tag_medical_devices),

    @SerializedName("rehab_and_therapy") REHAB_AND_THERAPY(R.drawable.ic_expression_tag_rehab_and_therapy),
    @SerializedName("alternative_medicine") ALTERNATIVE_MEDICINE(R.drawable.ic_expression_tag_alternative_medicine),
    @SerializedName("patient_communication") PATIENT_COMMUNICATION(R.drawable.ic_expression_tag_patient_communication),
    /**
     * HEALTH_LITERACY also reads "physics"; HEALTH_PROMOTION and HEALTH ("egeszseg") are separate
     * constants.
     */
    @SerializedName("health_literacy", alternate = ["physics"]) HEALTH_LITERACY(R.drawable.ic_expression_tag_health_literacy),

    @SerializedName("health_promotion") HEALTH_PROMOTION(R.drawable.ic_expression_tag_health_promotion),
    /**
     * WRITING_PUBLISHING ("writing_publishing") and PUBLISHING ("publishing") are different tags
     * that whole-string lookup keeps apart.
     */
    @SerializedName("writing_publishing") WRITING_PUBLISHING(R.drawable.ic_expression_tag_writing_publishing),

    /**
     * The *_law and *_offences entries in this block and the next each have one string with no
     * alternates, so each reads and writes exactly that string.
     */
    @SerializedName("family_law") FAMILY_LAW(R.drawable.ic_expression_tag_family_law),
    @SerializedName("labour_law") LABOUR_LAW(R.drawable.ic_expression_tag_labour_law),
    @SerializedName("civil_procedures") CIVIL_PROCEDURES(R.drawable.ic_expression_tag_civil_procedures),
    @SerializedName("criminal_liability") CRIMINAL_LIABILITY(R.drawable.ic_expression_tag_criminal_liability),

    @SerializedName("criminal_law") CRIMINAL_LAW(R.drawable.ic_expression_tag_criminal_law),
    @SerializedName("enforcement_law") ENFORCEMENT_LAW(R.drawable.ic_expression_tag_enforcement_law),
    @SerializedName("property_offences") PROPERTY_OFFENCES(R.drawable.ic_expression_tag_property_offences),
    @SerializedName("personal_offences") PERSONAL_OFFENCES(R.drawable.ic_expression_tag_personal_offences),

    /**
     * PROCEDURES reads only "procedures"; "surgical_procedures" goes to SURGERY and
     * "civil_procedures" to CIVIL_PROCEDURES.
     */
    @SerializedName("procedures") PROCEDURES(R.drawable.ic_expression_tag_procedures),
    @SerializedName("legislation") LEGISLATION(R.drawable.ic_expression_tag_legislation),
    @SerializedName("powers") POWERS(R.drawable.ic_expression_tag_powers),
    @SerializedName("judicial_review") JUDICIAL_REVIEW(R.drawable.ic_expression_tag_judicial_review),

    /**
     * INTL_PUBLIC_LAW is separate from RELATIONSHIPS, which claims "private_intl_law" as an
     * alternate.
     */
    @SerializedName("intl_public_law") INTL_PUBLIC_LAW(R.drawable.ic_expression_tag_intl_public_law),
    @SerializedName("constitution") CONSTITUTION(R.drawable.ic_expression_tag_constitution),
    @SerializedName("human_rights") HUMAN_RIGHTS(R.drawable.ic_expression_tag_human_rights),
    @SerializedName("intl_organizations") INTL_ORGANIZATIONS(R.drawable.ic_expression_tag_intl_organizations),

    @SerializedName("institutions") INSTITUTIONS(R.drawable.ic_expression_tag_institutions),
    @SerializedName("methodology") METHODOLOGY(R.drawable.ic_expression_tag_methodology),
    @SerializedName("publishing") PUBLISHING(R.drawable.ic_expression_tag_publishing),
    @SerializedName("teaching_pedagogy") TEACHING_PEDAGOGY(R.drawable.ic_expression_tag_teaching_pedagogy),

    @SerializedName("administration") ADMINISTRATION(R.drawable.ic_expression_tag_administration),
    @SerializedName("vocabulary_and_style") VOCABULARY_AND_STYLE(R.drawable.ic_expression_tag_vocabulary_and_style),
    @SerializedName("phrases_transitions") PHRASES_TRANSITIONS(R.drawable.ic_expression_tag_phrases_transitions),
    @SerializedName("collocations") COLLOCATIONS(R.drawable.ic_expression_tag_collocations),

    @SerializedName("idioms") IDIOMS(R.drawable.ic_expression_tag_idioms),
    /**
     * STATISTICS also accepts "data_representation"; DATA_ANALYSIS, DATA_MANAGEMENT and
     * DATA_DRIVEN_MARKETING keep their own strings.
     */
    @SerializedName("statistics", alternate = ["data_representation"]) STATISTICS(R.drawable.ic_expression_tag_statistics),
    @SerializedName("events") EVENTS(R.drawable.ic_expression_tag_events),
    @SerializedName("presentations") PRESENTATIONS(R.drawable.ic_expression_tag_presentations),

    /**
     * USING_TECHNOLOGY also reads "hardware"; like every alternate, "hardware" is never produced
     * when serializing.
     */
    @SerializedName("using_technology", alternate = ["hardware"]) USING_TECHNOLOGY(R.drawable.ic_expression_tag_using_technology),
    @SerializedName("turns_of_phrase") TURNS_OF_PHRASE(R.drawable.ic_expression_tag_turns_of_phrase),
    @SerializedName("rhetoric") RHETORIC(R.drawable.ic_expression_tag_rhethoric),
    @SerializedName("tourism_basics") TOURISM_BASICS(R.drawable.ic_expression_tag_tourism_basics),

    @SerializedName("passive_tourism") PASSIVE_TOURISM(R.drawable.ic_expression_tag_passive_tourism),
    @SerializedName("active_tourism") ACTIVE_TOURISM(R.drawable.ic_expression_tag_active_tourism),
    @SerializedName("hotel_management") HOTEL_MANAGEMENT(R.drawable.ic_expression_tag_hotel_management),
    @SerializedName("rooms_division") ROOMS_DIVISION(R.drawable.ic_expression_tag_rooms_dividion),

    @SerializedName("food_and_beverage") FOOD_AND_BEVERAGE(R.drawable.ic_expression_tag_food_and_beverage),
    @SerializedName("travel_agency") TRAVEL_AGENCY(R.drawable.ic_expression_tag_travel_agency),
    @SerializedName("destination_management") DESTINATION_MANAGEMENT(R.drawable.ic_expression_tag_destination_management),
    @SerializedName("marketing_promotion") MARKETING_PROMOTION(R.drawable.ic_expression_tag_marketing_promotion),

    @SerializedName("economics_and_policy") ECONOMICS_AND_POLICY(R.drawable.ic_expression_tag_economics_and_policy),
    /**
     * The constant name is singular, but Gson writes OPERATING_SYSTEM as "operating_systems".
     */
    @SerializedName("operating_systems") OPERATING_SYSTEM(R.drawable.ic_expression_tag_operating_systems),
    @SerializedName("algorithms_data") ALGORITHMS_DATA(R.drawable.ic_expression_tag_algorithms_data),
    @SerializedName("computer_architecture") COMPUTER_ARCHITECTURE(R.drawable.ic_expression_tag_computer_architecture),

    @SerializedName("network_fundamentals") NETWORK_FUNDAMENTALS(R.drawable.ic_expression_tag_network_fundamentals),
    @SerializedName("network_communication") NETWORK_COMMUNICATION(R.drawable.ic_expression_tag_network_communication),
    @SerializedName("devices") DEVICES(R.drawable.ic_expression_tag_devices),
    @SerializedName("wireless_networking") WIRELESS_NETWORKING(R.drawable.ic_expression_tag_wireless_networking),

    /**
     * SERVICES_APPS ("services_apps") is a separate tag from SERVICES, which reads
     * "szolgaltatasok" and "f&b_operations".
     */
    @SerializedName("services_apps") SERVICES_APPS(R.drawable.ic_expression_tag_services_apps),
    @SerializedName("program_fundamentals") PROGRAM_FUNDAMENTALS(R.drawable.ic_expression_tag_program_fundamentals),
    @SerializedName("software_dev_methods") SOFTWARE_DEV_METHODS(R.drawable.ic_expression_tag_software_dev_methods),
    @SerializedName("debugging_testing") DEBUGGING_TESTING(R.drawable.ic_expression_tag_debugging_testing),

    @SerializedName("ides") IDES(R.drawable.ic_expression_tag_ides),
    @SerializedName("version_control") VERSION_CONTROL(R.drawable.ic_expression_tag_version_control),
    @SerializedName("data_management") DATA_MANAGEMENT(R.drawable.ic_expression_tag_data_management),
    @SerializedName("data_analysis") DATA_ANALYSIS(R.drawable.ic_expression_tag_data_analysis),

    @SerializedName("machine_learning") MACHINE_LEARNING(R.drawable.ic_expression_tag_machine_learning),
    @SerializedName("business_intelligence") BUSINESS_INTELLIGENCE(R.drawable.ic_expression_tag_business_intelligence),
    @SerializedName("big_data_analytics") BIG_DATA_ANALYTICS(R.drawable.ic_expression_tag_big_data_analytics),
    @SerializedName("mathematics") MATHEMATICS(R.drawable.ic_expression_tag_mathematics),

    @SerializedName("chemistry") CHEMISTRY(R.drawable.ic_expression_tag_chemistry),
    /**
     * EARTH_AND_SPACE also reads "cross_cultural" and is written back as "earth_and_space".
     */
    @SerializedName("earth_and_space", alternate = ["cross_cultural"]) EARTH_AND_SPACE(R.drawable.ic_expression_tag_earth_and_space),
    @SerializedName("measuring") MEASURING(R.drawable.ic_expression_tag_measuring),
    @SerializedName("power_tools_machines") POWER_TOOLS_MACHINES(R.drawable.ic_expression_tag_power_tools_machines),

    @SerializedName("automotive_technology") AUTOMOTIVE_TECHNOLOGY(R.drawable.ic_expression_tag_automotive_technology),
    @SerializedName("metal_and_wood") METAL_AND_WOOD(R.drawable.ic_expression_tag_metal_and_wood),
    @SerializedName("energy_environment") ENERGY_ENVIRONMENT(R.drawable.ic_expression_tag_energy_environment),
    @SerializedName("mechanical_engineering") MECHANICAL_ENGINEERING(2131231473),

    @SerializedName("electrical_engineering") ELECTRICAL_ENGINEERING(R.drawable.ic_expression_tag_electric_engineering),
    @SerializedName("civil_engineering") CIVIL_ENGINEERING(R.drawable.ic_expression_tag_civil_engineering),
    @SerializedName("computer_science") COMPUTER_SCIENCE(R.drawable.ic_expression_tag_computer_science),
    @SerializedName("chemical_and_biomed") CHEMICAL_AND_BIOMED(R.drawable.ic_expression_tag_chemical_and_biomed),

    @SerializedName("smart_agriculture") SMART_AGRICULTURE(R.drawable.ic_expression_tag_smart_argiculture),
    @SerializedName("industrial_systems") INDUSTRIAL_SYSTEMS(R.drawable.ic_expression_tag_industrial_systems),
    @SerializedName("systems_integration") SYSTEMS_INTEGRATION(R.drawable.ic_expression_tag_systems_integration),
    @SerializedName("emerging_technologies") EMERGING_TECHNOLOGIES(R.drawable.ic_expression_tag_emerging_technologies),

    @SerializedName("aviation") AVIATION(R.drawable.ic_expression_tag_aviation),
    @SerializedName("gastronomy") CATERING_GASTRONOMY(2131231383),
    @SerializedName("catering_raw_materials") CATERING_RAW_MATERIALS(2131231384),
    @SerializedName("equipment") EQUIPMENT(R.drawable.ic_expression_tag_equipment),

    @SerializedName("technology") CATERING_TECHNOLOGY(2131231385),
    @SerializedName("premises_spaces") PREMISES_SPACES(R.drawable.ic_expression_tag_premises_spaces),
    /**
     * RAW_MATERIALS ("raw_materials") and CATERING_RAW_MATERIALS ("catering_raw_materials") differ
     * by a prefix; exact matching means neither string reaches the other constant.
     */
    @SerializedName("raw_materials") RAW_MATERIALS(R.drawable.ic_expression_tag_raw_materials),
    @SerializedName("bakery_machinery") BAKERY_MACHINERY(R.drawable.ic_expression_tag_bakery_machinery),

    @SerializedName("basic_doughs") BASIC_DOUGHS(R.drawable.ic_expression_tag_basic_doughs),
    @SerializedName("decorations") DECORATIONS(R.drawable.ic_expression_tag_decorations),
    @SerializedName("confectionery_types") CONFECTIONERY_TYPES(R.drawable.ic_expression_tag_confectionery_types),
    @SerializedName("essential_skills") ESSENTIAL_SKILLS(R.drawable.ic_expression_tag_essential_skills),

    @SerializedName("workflow") WORKFLOW(R.drawable.ic_expression_tag_workflow),
    @SerializedName("tradition_vs_modern") TRADITION_VS_MODERN(R.drawable.ic_expression_tag_tradition_vs_modern),

    @SerializedName("culinary_knowledge") CULINARY_KNOWLEDGE(R.drawable.ic_expression_tag_culinary_knowledge),
    @SerializedName("ethics_communication") ETHICS_COMMUNICATION(R.drawable.ic_expression_tag_ethics_communication),
    /**
     * Short generic strings such as "structural", "geotechnical" and "environmental" are already
     * claimed, so before adding a value or alternate, check that no other constant already uses
     * it.
     */
    @SerializedName("structural") STRUCTURAL(R.drawable.ic_expression_tag_structural),
    @SerializedName("geotechnical") GEOTECHNICAL(R.drawable.ic_expression_tag_geotechnical),

    /**
     * The string "transportation" selects ENGINEERING_TRANSPORTATION; TRANSPORTATION itself reads
     * "kozlekedes" and "transport".
     */
    @SerializedName("transportation") ENGINEERING_TRANSPORTATION(2131231423),
    @SerializedName("water_resources") WATER_RESOURCES(R.drawable.ic_expression_tag_water_resources),
    @SerializedName("environmental") ENVIRONMENTAL(R.drawable.ic_expression_tag_environmental),
    @SerializedName("thermodynamics") THERMODYNAMICS(R.drawable.ic_expression_tag_thermodynamics),

    @SerializedName("mechanics_dynamics") MECHANICS_DYNAMICS(R.drawable.ic_expression_tag_mechanics_dynamics),
    @SerializedName("industrial_engineering") INDUSTRIAL_ENGINEERING(R.drawable.ic_expression_tag_industrial_engineering),
    @SerializedName("fluid_mechanics") FLUID_MECHANICS(R.drawable.ic_expression_tag_fluid_mechanics),
    @SerializedName("science_design") SCIENCE_DESIGN(R.drawable.ic_expression_tag_science_design),

    @SerializedName("power_systems") POWER_SYSTEMS(R.drawable.ic_expression_tag_power_systems),
    @SerializedName("electronics_circuits") ELECTRONICS_CIRCUITS(R.drawable.ic_expression_tag_electronics_circuits),
    @SerializedName("control_systems") CONTROL_SYSTEMS(R.drawable.ic_expression_tag_control_systems),
    @SerializedName("communication_systems") COMMUNICATION_SYSTEMS(R.drawable.ic_expression_tag_communication_systems),

    /**
     * ANATOMY reads "anatomy" and "anatomy_basics" and is always written as "anatomy".
     */
    @SerializedName("anatomy", alternate = ["anatomy_basics"]) ANATOMY(R.drawable.ic_expression_tag_anatomy),
    @SerializedName("behavior_and_ethology") BEHAVIOR_AND_ETHOLOGY(R.drawable.ic_expression_tag_behavior_and_ethology),
    @SerializedName("nutrition_and_dietetics") NUTRITION_AND_DIETETICS(R.drawable.ic_expression_tag_nutrition_and_dietetics),
    @SerializedName("diagnosis_exams") DIAGNOSIS_EXAMS(R.drawable.ic_expression_tag_diagnosis_exams),

    @SerializedName("pharmacology") PHARMACOLOGY(R.drawable.ic_expression_tag_pharmacology),
    @SerializedName("disease_management") DISEASE_MANAGEMENT(R.drawable.ic_expression_tag_disease_management),
    @SerializedName("medical_terminology") MEDICAL_TERMINOLOGY(R.drawable.ic_expression_tag_medical_terminology),
    @SerializedName("patient_record_keeping") PATIENT_RECORD_KEEPING(R.drawable.ic_expression_tag_patient_record_keeping),

    /**
     * VET_EMERGING_TECHNOLOGIES and EMERGING_TECHNOLOGIES are distinct; the vet_ prefix is simply
     * part of the string, which Gson compares whole.
     */
    @SerializedName("vet_emerging_technologies") VET_EMERGING_TECHNOLOGIES(R.drawable.ic_expression_tag_vet_emerging_technologies),
    @SerializedName("vet_ethics") VET_ETHICS(R.drawable.ic_expression_tag_vet_ethics),

    @SerializedName("gyertya") HOLIDAYS(2131231382),
    /**
     * HEALTH reads only "egeszseg"; "health_literacy" and "health_promotion" belong to other
     * constants.
     */
    @SerializedName("egeszseg") HEALTH(R.drawable.ic_expression_tag_health),
    @SerializedName("csalad") FAMILY(R.drawable.ic_expression_tag_family),
    /**
     * New constants go before the semicolon, with a comma after this entry; their position does
     * not affect how JSON maps to them.
     */
    @SerializedName("vilag_korulottunk") WORLD_AROUND_US(R.drawable.ic_expression_tag_world_around_us);
}
