/*
 * Loads and saves CodeValue entities by value, by id, or by their parent Code.
 */
package com.welrolor.server.commun.repository;

import com.welrolor.server.commun.entities.Code;
import com.welrolor.server.commun.entities.CodeValue;

import java.util.List;
import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;

public interface CodeValueRepository extends JpaRepository<CodeValue, Long> {

    /**
     * Single result, so null when nothing matches and an exception when several do.
     */
    CodeValue findByCodeValue(String codeValue);

    Optional<CodeValue> findById(Long id);

    List<CodeValue> findCodeValueByCode(Code code);
    /**
     * The underscore makes Spring Data follow the code association and filter on its identifier,
     * so no Code entity has to be loaded first.
     */
    List<CodeValue> findCodeValueByCode_Identifier(String identifier);
}
